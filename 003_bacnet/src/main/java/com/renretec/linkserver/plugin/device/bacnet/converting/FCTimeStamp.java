/*
 * Converter for TimeStamp values; FCEncodedValue does all the work, given the class.
 */
package com.renretec.linkserver.plugin.device.bacnet.converting;

import com.serotonin.bacnet4j.type.constructed.TimeStamp;

public class FCTimeStamp extends FCEncodedValue<TimeStamp> {
  public static final FCTimeStamp INSTANCE = new FCTimeStamp();

  public FCTimeStamp() {
    super(TimeStamp.class);
  }
}
