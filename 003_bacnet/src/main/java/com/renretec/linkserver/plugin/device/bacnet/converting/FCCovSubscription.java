/*
 * Stores a CovSubscription through FCEncodedValue: a text field for display, plus the encoded
 * value that toBean decodes.
 */
package com.renretec.linkserver.plugin.device.bacnet.converting;

import com.serotonin.bacnet4j.type.constructed.CovSubscription;

public class FCCovSubscription extends FCEncodedValue<CovSubscription> {
  public static final FCCovSubscription INSTANCE = new FCCovSubscription();

  public FCCovSubscription() {
    super(CovSubscription.class);
  }
}
