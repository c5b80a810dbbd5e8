/*
 * Converts a Destination to one record holding its text and encoded value, and back again.
 */
package com.renretec.linkserver.plugin.device.bacnet.converting;

import com.serotonin.bacnet4j.type.constructed.Destination;

public class FCDestination extends FCEncodedValue<Destination> {
  public static final FCDestination INSTANCE = new FCDestination();

  public FCDestination() {
    super(Destination.class);
  }
}
