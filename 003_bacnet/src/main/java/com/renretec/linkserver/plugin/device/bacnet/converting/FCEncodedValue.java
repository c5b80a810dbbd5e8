package com.renretec.linkserver.plugin.device.bacnet.converting;

import com.serotonin.bacnet4j.type.Encodable;
import com.renretec.aggregate.common.datatable.DataRecord;
import com.renretec.aggregate.common.datatable.DataTable;
import com.renretec.aggregate.common.datatable.TableFormat;

/**
 * Converts a choice of many shapes, or a list of records, to one record: its text, for display,
 * and its encoded value, from which toBean rebuilds it.
 */
@SuppressWarnings("unchecked")
public abstract class FCEncodedValue<T extends Encodable> extends FCFields<T> {
  public static final TableFormat FORMAT = new TableFormat(1, 1).addField('S', "value", desc("value"));

  static {
    addEncodableFieldSet(FORMAT);
  }

  protected FCEncodedValue(Class<T> valueClass) {
    // toTable below takes the place of the parts.
    super(valueClass, FORMAT, null, rec -> (T) decodeFromRecord(rec));
  }

  protected static DataRecord record(Encodable value, TableFormat format) {
    DataRecord rec = new DataRecord(format, value.toString());
    encodeToRecord(rec, value);
    return rec;
  }

  @Override
  public DataTable toTable(T value, TableFormat format) {
    return record(value, format).wrap();
  }
}
