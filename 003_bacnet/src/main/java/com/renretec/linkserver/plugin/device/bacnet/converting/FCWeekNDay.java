/*
 * Maps a WeekNDay to three int fields, month, weekOfMonth and dayOfWeek, in one order for getters
 * and constructor, so WeekNDay(12, 255, 7) becomes 12, 255, 7.
 */
package com.renretec.linkserver.plugin.device.bacnet.converting;

import com.serotonin.bacnet4j.type.constructed.WeekNDay;
import com.renretec.aggregate.common.datatable.TableFormat;

public class FCWeekNDay extends FCFields<WeekNDay> {
  public static final TableFormat FORMAT = fields('I', 0, "month", "weekOfMonth", "dayOfWeek");
  public static final FCWeekNDay INSTANCE = new FCWeekNDay();

  public FCWeekNDay() {
    super(WeekNDay.class, FORMAT, v -> new Object[]{v.getMonth(), v.getWeekOfMonth(), v.getDayOfWeek()},
            r -> new WeekNDay(r.getInt(0), r.getInt(1), r.getInt(2)));
  }
}
