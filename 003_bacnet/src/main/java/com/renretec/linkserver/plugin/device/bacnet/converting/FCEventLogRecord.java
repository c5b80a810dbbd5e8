/*
 * Converts an EventLogRecord to one record of its text and encoded value, which toBean decodes
 * back.
 */
package com.renretec.linkserver.plugin.device.bacnet.converting;

import com.serotonin.bacnet4j.type.constructed.EventLogRecord;

public class FCEventLogRecord extends FCEncodedValue<EventLogRecord> {
  public static final FCEventLogRecord INSTANCE = new FCEventLogRecord();

  public FCEventLogRecord() {
    super(EventLogRecord.class);
  }
}
