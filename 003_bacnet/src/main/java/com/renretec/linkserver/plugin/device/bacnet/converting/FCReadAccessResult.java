/*
 * Converts a ReadAccessResult to one record: its text for display, its encoded value for decoding
 * back.
 */
package com.renretec.linkserver.plugin.device.bacnet.converting;

import com.serotonin.bacnet4j.type.constructed.ReadAccessResult;

public class FCReadAccessResult extends FCEncodedValue<ReadAccessResult> {
  public static final FCReadAccessResult INSTANCE = new FCReadAccessResult();

  public FCReadAccessResult() {
    super(ReadAccessResult.class);
  }
}
