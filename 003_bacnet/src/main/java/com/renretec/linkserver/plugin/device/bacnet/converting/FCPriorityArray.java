/*
 * Handles a PriorityArray through FCEncodedValue as its text plus its encoded value.
 */
package com.renretec.linkserver.plugin.device.bacnet.converting;

import com.serotonin.bacnet4j.type.constructed.PriorityArray;

public class FCPriorityArray extends FCEncodedValue<PriorityArray> {
  public static final FCPriorityArray INSTANCE = new FCPriorityArray();

  public FCPriorityArray() {
    super(PriorityArray.class);
  }
}
