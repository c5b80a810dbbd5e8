package com.renretec.linkserver.plugin.device.bacnet.converting;

import com.serotonin.bacnet4j.type.Encodable;
import com.serotonin.bacnet4j.type.constructed.SequenceOf;
import com.renretec.aggregate.common.datatable.DataRecord;
import com.renretec.aggregate.common.datatable.DataTable;
import com.renretec.aggregate.common.datatable.TableFormat;

/** A record for each element, as FCEncodedValue makes it, so a list of mixed classes reads back. */
@SuppressWarnings({"rawtypes", "unchecked"})
public class FCSequenceOf extends FCFields<SequenceOf> {
  public static final TableFormat FORMAT = FCEncodedValue.FORMAT.clone().resetAllowedRecords();
  public static final FCSequenceOf INSTANCE = new FCSequenceOf();

  public FCSequenceOf() {
    // toTable and toBean below take the place of the functions.
    super(SequenceOf.class, FORMAT, null, null);
  }

  @Override
  public DataTable toTable(SequenceOf value, TableFormat format) {
    DataTable table = new DataTable(format);
    for (Object element : value)
      table.addRecord(FCEncodedValue.record((Encodable) element, format));
    return table;
  }

  @Override
  public SequenceOf toBean(DataTable table) {
    SequenceOf result = new SequenceOf();
    for (DataRecord rec : table)
      result.add(decodeFromRecord(rec));
    return result;
  }
}
