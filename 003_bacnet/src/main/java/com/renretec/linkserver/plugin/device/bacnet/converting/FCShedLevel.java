/*
 * Converter for ShedLevel values; FCEncodedValue supplies all behaviour from the class alone.
 */
package com.renretec.linkserver.plugin.device.bacnet.converting;

import com.serotonin.bacnet4j.type.constructed.ShedLevel;

public class FCShedLevel extends FCEncodedValue<ShedLevel> {
  public static final FCShedLevel INSTANCE = new FCShedLevel();

  public FCShedLevel() {
    super(ShedLevel.class);
  }
}
