/*
 * Converts a PropertyReference to one record of a nested property identifier table and a nullable
 * long array index. addFields, pid and index are shared with FCObjectPropertyReference and
 * FCReadAccessSpecification. Those classes place the same two fields after their own fields and
 * convert them with the same helpers.
 */
package com.renretec.linkserver.plugin.device.bacnet.converting;

import com.serotonin.bacnet4j.type.constructed.PropertyReference;
import com.serotonin.bacnet4j.type.enumerated.PropertyIdentifier;
import com.serotonin.bacnet4j.type.primitive.UnsignedInteger;
import com.renretec.aggregate.common.datatable.DataTable;
import com.renretec.aggregate.common.datatable.TableFormat;

public class FCPropertyReference extends FCFields<PropertyReference> {
  public static final TableFormat FORMAT = addFields(new TableFormat(1, 1));
  public static final FCPropertyReference INSTANCE = new FCPropertyReference();

  public FCPropertyReference() {
    super(PropertyReference.class, FORMAT,
            v -> new Object[]{pid(v.getPropertyIdentifier()), index(v.getPropertyArrayIndex())},
            r -> new PropertyReference(pid(r.getDataTable(0)), index(r.getLong(1))));
  }

  /** Adds the property identifier and the array index, null where there is none. */
  static TableFormat addFields(TableFormat format) {
    // The identifier must come before the index, since callers read the identifier at the position
    // right after their own fields and the index after that.
    return format.addField('T', FCEnumerated.V_PROPERTY_IDENTIFIER, desc(FCEnumerated.V_PROPERTY_IDENTIFIER),
            FCEnumerated.DEF_PROPERTY_IDENTIFIER)
            .addField('L', "propertyArrayIndex", desc("propertyArrayIndex"), null, true);
  }

  static DataTable pid(PropertyIdentifier pid) {
    return FCEnumerated.INSTANCE.toTable(pid, FCEnumerated.FORMAT_PROPERTY_IDENTIFIER);
  }

  /**
   * The cast assumes the table was made with the property identifier format.
   */
  static PropertyIdentifier pid(DataTable table) {
    return (PropertyIdentifier) FCEnumerated.INSTANCE.toBean(table);
  }

  /**
   * A missing array index stays null in both directions; otherwise the value travels as a long,
   * for example index 3 becomes 3L and back.
   */
  static Long index(UnsignedInteger index) {
    return index == null ? null : index.longValue();
  }

  static UnsignedInteger index(Long index) {
    return index == null ? null : new UnsignedInteger(index);
  }
}
