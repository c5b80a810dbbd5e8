/*
 * Handles a ClientCov through FCEncodedValue as display text plus encoded value.
 */
package com.renretec.linkserver.plugin.device.bacnet.converting;

import com.serotonin.bacnet4j.type.constructed.ClientCov;

public class FCClientCov extends FCEncodedValue<ClientCov> {
  public static final FCClientCov INSTANCE = new FCClientCov();

  public FCClientCov() {
    super(ClientCov.class);
  }
}
