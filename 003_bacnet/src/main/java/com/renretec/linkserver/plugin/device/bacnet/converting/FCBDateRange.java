/*
 * Converts a BACnet DateRange to one record of two nested date tables, startDate and endDate, each
 * built and read back by FCDate.
 */
package com.renretec.linkserver.plugin.device.bacnet.converting;

import com.serotonin.bacnet4j.type.constructed.DateRange;
import com.serotonin.bacnet4j.type.primitive.Date;
import com.renretec.aggregate.common.datatable.TableFormat;

import java.time.LocalDate;

public class FCBDateRange extends FCFields<DateRange> {
  /**
   * The epoch date only fills the default table of both fields; the parts function writes them in
   * the order 0 then 1, which toBean reads.
   */
  public static final TableFormat FORMAT = fields('T', FCDate.INSTANCE.toTable(new Date(LocalDate.EPOCH)), "startDate",
          "endDate");
  public static final FCBDateRange INSTANCE = new FCBDateRange();

  public FCBDateRange() {
    super(DateRange.class, FORMAT,
            v -> new Object[]{FCDate.INSTANCE.toTable(v.getStartDate()), FCDate.INSTANCE.toTable(v.getEndDate())},
            r -> new DateRange(FCDate.INSTANCE.toBean(r.getDataTable(0)), FCDate.INSTANCE.toBean(r.getDataTable(1))));
  }
}
