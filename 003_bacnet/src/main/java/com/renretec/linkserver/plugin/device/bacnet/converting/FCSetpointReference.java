/*
 * Converter for SetpointReference values; all of its behaviour comes from FCEncodedValue, given
 * only the class.
 */
package com.renretec.linkserver.plugin.device.bacnet.converting;

import com.serotonin.bacnet4j.type.constructed.SetpointReference;

public class FCSetpointReference extends FCEncodedValue<SetpointReference> {
  public static final FCSetpointReference INSTANCE = new FCSetpointReference();

  public FCSetpointReference() {
    super(SetpointReference.class);
  }
}
