/*
 * Handles a Scale through FCEncodedValue, keeping its text and encoded value.
 */
package com.renretec.linkserver.plugin.device.bacnet.converting;

import com.serotonin.bacnet4j.type.constructed.Scale;

public class FCScale extends FCEncodedValue<Scale> {
  public static final FCScale INSTANCE = new FCScale();

  public FCScale() {
    super(Scale.class);
  }
}
