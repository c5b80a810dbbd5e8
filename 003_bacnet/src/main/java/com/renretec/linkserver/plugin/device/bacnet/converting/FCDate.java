/*
 * Converts a BACnet Date to one record of four integer fields: year, month, day and dayOfWeek,
 * each defaulting to 0.
 */
package com.renretec.linkserver.plugin.device.bacnet.converting;

import com.serotonin.bacnet4j.type.primitive.Date;
import com.renretec.aggregate.common.datatable.TableFormat;

public class FCDate extends FCFields<Date> {
  public static final TableFormat FORMAT = fields('I', 0, "year", "month", "day", "dayOfWeek");
  public static final FCDate INSTANCE = new FCDate();

  public FCDate() {
    // The parts array and the Date constructor call share the same field order; reordering one
    // without the other swaps values.
    super(Date.class, FORMAT, v -> new Object[]{v.getYear(), v.getMonth(), v.getDay(), v.getDayOfWeek()},
            r -> new Date(r.getInt(0), r.getInt(1), r.getInt(2), r.getInt(3)));
  }
}
