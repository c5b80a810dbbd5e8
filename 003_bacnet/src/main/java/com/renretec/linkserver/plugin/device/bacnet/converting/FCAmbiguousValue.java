/*
 * Keeps the raw bytes of an AmbiguousValue in a single binary field and rebuilds the value from
 * those bytes. The bytes are never decoded here.
 */
package com.renretec.linkserver.plugin.device.bacnet.converting;

import com.serotonin.bacnet4j.type.AmbiguousValue;
import org.ixrotor.bacnet4j.util.ByteQueue;
import com.renretec.aggregate.common.data.Data;
import com.renretec.aggregate.common.datatable.DataRecord;
import com.renretec.aggregate.common.datatable.DataTable;
import com.renretec.aggregate.common.datatable.FieldFormat;
import com.renretec.aggregate.common.datatable.TableFormat;
import com.renretec.aggregate.common.util.ReflectUtils;

public class FCAmbiguousValue extends BacnetFormatConverter<AmbiguousValue> {

  public static final String V_DATA = "data";

  public static TableFormat FORMAT = new TableFormat(1, 1);
  public static final FCAmbiguousValue INSTANCE;

  static {
    FORMAT.addField(FieldFormat.create(V_DATA, 'A', desc(V_DATA)).setEditor("dtext"));
    INSTANCE = new FCAmbiguousValue();
  }

  public FCAmbiguousValue() {
    super(AmbiguousValue.class);
  }

  @Override
  public TableFormat formatFor(Class<? extends AmbiguousValue> encodableClass,
                               String name,
                               String description) {
    return FORMAT;
  }

  @Override
  public DataTable toTable(AmbiguousValue value, TableFormat format) {
    DataRecord rec = new DataRecord(format);
    // AmbiguousValue keeps its bytes in a private field named "data", which is read here by
    // reflection. If the library renames that field, this lookup and cast stop working.
    ByteQueue byteQueue = (ByteQueue) ReflectUtils.getPrivateField(value, "data");
    rec.setValue(0, new Data(byteQueue.peekAll()));
    return rec.wrap();
  }

  @Override
  public AmbiguousValue toBean(DataTable table) {
    DataRecord rec = table.rec();
    // Index 0 is the data field. Its bytes are wrapped in a new ByteQueue and passed to the
    // value's constructor.
    return new AmbiguousValue(new ByteQueue(rec.getData(0).getData()));
  }
}
