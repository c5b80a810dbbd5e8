/*
 * Handles a Recipient through FCEncodedValue as display text plus encoded value.
 */
package com.renretec.linkserver.plugin.device.bacnet.converting;

import com.serotonin.bacnet4j.type.constructed.Recipient;

public class FCRecipient extends FCEncodedValue<Recipient> {
  public static final FCRecipient INSTANCE = new FCRecipient();

  public FCRecipient() {
    super(Recipient.class);
  }
}
