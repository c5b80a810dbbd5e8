/*
 * Converts a Real to one float field named by the caller; toBean reads field 0.
 */
package com.renretec.linkserver.plugin.device.bacnet.converting;

import com.serotonin.bacnet4j.type.primitive.Real;

public class FCReal extends FCFields<Real> {
  public static final FCReal INSTANCE = new FCReal();

  public FCReal() {
    super(Real.class, 'E', Real::floatValue, r -> new Real(r.getFloat(0)));
  }
}
