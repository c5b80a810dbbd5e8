/*
 * Handles a CalendarEntry through FCEncodedValue, storing its text for display alongside its
 * encoded value.
 */
package com.renretec.linkserver.plugin.device.bacnet.converting;

import com.serotonin.bacnet4j.type.constructed.CalendarEntry;

public class FCCalendarEntry extends FCEncodedValue<CalendarEntry> {
  public static final FCCalendarEntry INSTANCE = new FCCalendarEntry();

  public FCCalendarEntry() {
    super(CalendarEntry.class);
  }
}
