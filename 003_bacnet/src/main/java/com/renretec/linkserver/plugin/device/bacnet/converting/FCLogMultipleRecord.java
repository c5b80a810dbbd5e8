/*
 * Converts a LogMultipleRecord to one record of its text and encoded value, then decodes that
 * value back.
 */
package com.renretec.linkserver.plugin.device.bacnet.converting;

import com.serotonin.bacnet4j.type.constructed.LogMultipleRecord;

public class FCLogMultipleRecord extends FCEncodedValue<LogMultipleRecord> {
  public static final FCLogMultipleRecord INSTANCE = new FCLogMultipleRecord();

  public FCLogMultipleRecord() {
    super(LogMultipleRecord.class);
  }
}
