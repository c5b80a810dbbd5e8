/*
 * Converter for SpecialEvent values; FCEncodedValue supplies all behaviour from the class given
 * here.
 */
package com.renretec.linkserver.plugin.device.bacnet.converting;

import com.serotonin.bacnet4j.type.constructed.SpecialEvent;

public class FCSpecialEvent extends FCEncodedValue<SpecialEvent> {
  public static final FCSpecialEvent INSTANCE = new FCSpecialEvent();

  public FCSpecialEvent() {
    super(SpecialEvent.class);
  }
}
