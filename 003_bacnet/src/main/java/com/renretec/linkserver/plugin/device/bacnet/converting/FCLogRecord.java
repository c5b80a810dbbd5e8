/*
 * Converts a LogRecord to one record of its text and encoded value, and back.
 */
package com.renretec.linkserver.plugin.device.bacnet.converting;

import com.serotonin.bacnet4j.type.constructed.LogRecord;

public class FCLogRecord extends FCEncodedValue<LogRecord> {
  public static final FCLogRecord INSTANCE = new FCLogRecord();

  public FCLogRecord() {
    super(LogRecord.class);
  }
}
