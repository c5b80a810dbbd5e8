/*
 * Converts a DateTime to one record that holds a nested date table from FCDate and a nested time
 * table from FCTime.
 */
package com.renretec.linkserver.plugin.device.bacnet.converting;

import com.serotonin.bacnet4j.type.constructed.DateTime;
import com.renretec.aggregate.common.datatable.TableFormat;

public class FCDateTime extends FCFields<DateTime> {
  /** The epoch only supplies the default nested tables. */
  private static final DateTime EPOCH = new DateTime(0L);
  /**
   * Field order is date then time, which matches getDataTable(0) and getDataTable(1) in the
   * constructor. EPOCH must be initialised before this line, because it supplies both default
   * tables.
   */
  public static final TableFormat FORMAT = new TableFormat(1, 1)
          .addField('T', "date", desc("date"), FCDate.INSTANCE.toTable(EPOCH.getDate()))
          .addField('T', "time", desc("time"), FCTime.INSTANCE.toTable(EPOCH.getTime()));
  public static final FCDateTime INSTANCE = new FCDateTime();

  public FCDateTime() {
    // Each part is converted by its own shared converter instance, so changes to FCDate or FCTime
    // formats flow through here.
    super(DateTime.class, FORMAT,
            v -> new Object[]{FCDate.INSTANCE.toTable(v.getDate()), FCTime.INSTANCE.toTable(v.getTime())},
            r -> new DateTime(FCDate.INSTANCE.toBean(r.getDataTable(0)), FCTime.INSTANCE.toBean(r.getDataTable(1))));
  }
}
