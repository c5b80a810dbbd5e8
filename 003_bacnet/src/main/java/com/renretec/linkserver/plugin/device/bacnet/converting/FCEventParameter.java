/*
 * Converts an EventParameter to one record of its text and its encoded value, and decodes it back.
 */
package com.renretec.linkserver.plugin.device.bacnet.converting;

import com.serotonin.bacnet4j.type.eventParameter.EventParameter;

public class FCEventParameter extends FCEncodedValue<EventParameter> {
  public static final FCEventParameter INSTANCE = new FCEventParameter();

  public FCEventParameter() {
    super(EventParameter.class);
  }
}
