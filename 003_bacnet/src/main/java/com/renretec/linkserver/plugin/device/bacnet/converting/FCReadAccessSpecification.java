/*
 * Converts a ReadAccessSpecification to one record: the object identifier as a nested table, and
 * the property references as a nested table with one record per reference. The two references
 * methods build that table from the list and read it back in the same order, so the order of the
 * references is kept.
 */
package com.renretec.linkserver.plugin.device.bacnet.converting;

import com.serotonin.bacnet4j.type.constructed.PropertyReference;
import com.serotonin.bacnet4j.type.constructed.ReadAccessSpecification;
import com.serotonin.bacnet4j.type.constructed.SequenceOf;
import com.serotonin.bacnet4j.type.enumerated.PropertyIdentifier;
import com.renretec.aggregate.common.datatable.DataRecord;
import com.renretec.aggregate.common.datatable.DataTable;
import com.renretec.aggregate.common.datatable.TableFormat;

/** What a readPropertyMultiple call asks for: an object and a table of its property references. */
public class FCReadAccessSpecification extends FCFields<ReadAccessSpecification> {
  /**
   * The clone is reset, not FCPropertyReference.FORMAT itself, so the shared one-record format is
   * unchanged while this one can hold many records.
   */
  public static final TableFormat FORMAT_REFERENCES = FCPropertyReference.FORMAT.clone().resetAllowedRecords();
  /**
   * By default the specification asks for all properties of device 0.
   */
  public static final TableFormat FORMAT = new TableFormat(1, 1)
          .addField('T', "objectIdentifier", desc("objectIdentifier"), FCObjectIdentifier.DEF_TABLE)
          .addField('T', "listOfPropertyReferences", desc("listOfPropertyReferences"),
                  FCPropertyReference.INSTANCE.toTable(new PropertyReference(PropertyIdentifier.all),
                          FORMAT_REFERENCES));
  public static final FCReadAccessSpecification INSTANCE = new FCReadAccessSpecification();

  public FCReadAccessSpecification() {
    super(ReadAccessSpecification.class, FORMAT,
            v -> new Object[]{FCObjectIdentifier.INSTANCE.toTable(v.getObjectIdentifier()), references(v)},
            r -> new ReadAccessSpecification(FCObjectIdentifier.INSTANCE.toBean(r.getDataTable(0)), references(r)));
  }

  private static DataTable references(ReadAccessSpecification value) {
    DataTable references = new DataTable(FORMAT_REFERENCES);
    // Each reference is converted with FORMAT_REFERENCES, and its single record is taken out with
    // rec() so it can join the shared table. An empty list gives an empty table.
    for (PropertyReference reference : value.getListOfPropertyReferences())
      references.addRecord(FCPropertyReference.INSTANCE.toTable(reference, FORMAT_REFERENCES).rec());
    return references;
  }

  private static SequenceOf<PropertyReference> references(DataRecord rec) {
    SequenceOf<PropertyReference> references = new SequenceOf<PropertyReference>();
    // Walks the nested table in field 1, wrapping each record back into a table, because toBean
    // reads a table's first record.
    for (DataRecord reference : rec.getDataTable(1))
      references.add(FCPropertyReference.INSTANCE.toBean(reference.wrap()));
    return references;
  }
}
