/*
 * Maps a SignedInteger to one long field and back, so SignedInteger(-40) becomes -40L and then
 * SignedInteger(-40) again.
 */
package com.renretec.linkserver.plugin.device.bacnet.converting;

import com.serotonin.bacnet4j.type.primitive.SignedInteger;

public class FCSignedInteger extends FCFields<SignedInteger> {
  public static final FCSignedInteger INSTANCE = new FCSignedInteger();

  public FCSignedInteger() {
    super(SignedInteger.class, 'L', SignedInteger::longValue, r -> new SignedInteger(r.getLong(0)));
  }
}
