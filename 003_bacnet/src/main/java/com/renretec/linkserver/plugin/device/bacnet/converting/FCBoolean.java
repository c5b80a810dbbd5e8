/*
 * Maps a BACnet Boolean to a one-row table with one boolean field, and back.
 */
package com.renretec.linkserver.plugin.device.bacnet.converting;

import com.serotonin.bacnet4j.type.primitive.Boolean;
import com.renretec.aggregate.common.datatable.DataRecord;
import com.renretec.aggregate.common.datatable.DataTable;
import com.renretec.aggregate.common.datatable.FieldFormat;
import com.renretec.aggregate.common.datatable.TableFormat;

public class FCBoolean extends BacnetFormatConverter<Boolean> {
  public static final FCBoolean INSTANCE = new FCBoolean();

  public FCBoolean() {
    super(Boolean.class);
  }

  @Override
  public TableFormat formatFor(Class<? extends Boolean> encodableClass, String name, String description) {
    // Each call builds a new format whose single field takes the caller's name and description.
    // The row is named by that field's value.
    TableFormat format = new TableFormat(1, 1);
    format.addField(FieldFormat.create(name, 'B', description));
    format.setNamingExpression("{" + name + "}");
    return format;
  }

  @Override
  public DataTable toTable(Boolean value, TableFormat format) {
    DataRecord rec = new DataRecord(format);
    // Index 0 is that single field, whatever its name, so toBean reads the same index.
    rec.setValue(0, value.booleanValue());
    return rec.wrap();
  }

  @Override
  public Boolean toBean(DataTable table) {
    return new Boolean(table.rec().getBoolean(0));
  }
}
