/*
 * Handles a DailySchedule through FCEncodedValue, keeping its text and its encoded value in one
 * record.
 */
package com.renretec.linkserver.plugin.device.bacnet.converting;

import com.serotonin.bacnet4j.type.constructed.DailySchedule;

public class FCDailySchedule extends FCEncodedValue<DailySchedule> {
  public static final FCDailySchedule INSTANCE = new FCDailySchedule();

  public FCDailySchedule() {
    super(DailySchedule.class);
  }
}
