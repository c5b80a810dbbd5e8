/*
 * Converts a Prescale to one record of two long fields, multiplier and moduloDivide, both
 * defaulting to 0.
 */
package com.renretec.linkserver.plugin.device.bacnet.converting;

import com.serotonin.bacnet4j.type.constructed.Prescale;
import com.serotonin.bacnet4j.type.primitive.UnsignedInteger;
import com.renretec.aggregate.common.datatable.TableFormat;

public class FCPrescale extends FCFields<Prescale> {
  public static final TableFormat FORMAT = fields('L', 0L, "multiplier", "moduloDivide");
  public static final FCPrescale INSTANCE = new FCPrescale();

  public FCPrescale() {
    // The unsigned values travel as longs; for example, a multiplier of 10 is stored as 10L and
    // rebuilt as UnsignedInteger 10.
    super(Prescale.class, FORMAT, v -> new Object[]{v.getMultiplier().longValue(), v.getModuloDivide().longValue()},
            r -> new Prescale(new UnsignedInteger(r.getLong(0)), new UnsignedInteger(r.getLong(1))));
  }
}
