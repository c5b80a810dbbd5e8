/*
 * Converts UnsignedInteger and its subclasses to a record holding the value's class name and its
 * long value, and back. No fixed format is passed to the superclass, and formatFor builds one for
 * each value class.
 */
package com.renretec.linkserver.plugin.device.bacnet.converting;

import com.serotonin.bacnet4j.type.primitive.UnsignedInteger;
import com.renretec.aggregate.common.datatable.FieldFormat;
import com.renretec.aggregate.common.datatable.TableFormat;

public class FCUnsignedInteger extends FCFields<UnsignedInteger> {
  public static final FCUnsignedInteger INSTANCE = new FCUnsignedInteger();

  public FCUnsignedInteger() {
    // The array order follows formatFor's fields, class name at index 0 and long at 1, so
    // Unsigned32(4000000000) becomes its class name and 4000000000L, and toBean reads the number
    // from index 1.
    super(UnsignedInteger.class, null, v -> new Object[]{v.getClass().getName(), v.longValue()},
            r -> (UnsignedInteger) instantiateWithIntOrLong(r.getString(0), r, 1));
  }

  /** As in FCEnumerated, a hidden field names the class that toBean creates (Unsigned16, ...). */
  @Override
  public TableFormat formatFor(Class<? extends UnsignedInteger> valueClass, String name, String description) {
    return new TableFormat(1, 1).addField(FieldFormat.create(VALUE_CLASS_NAME, 'S', desc(VALUE_CLASS_NAME),
            valueClass.getName()).setHidden(true)).addField('L', name, description);
  }
}
