/*
 * Maps a Time to four int fields and back. The getter array, FORMAT and the constructor share one
 * order, so Time(18, 30, 0, 0) becomes 18, 30, 0, 0.
 */
package com.renretec.linkserver.plugin.device.bacnet.converting;

import com.serotonin.bacnet4j.type.primitive.Time;
import com.renretec.aggregate.common.datatable.TableFormat;

public class FCTime extends FCFields<Time> {
  public static final TableFormat FORMAT = fields('I', 0, "hour", "minute", "second", "hundredth");
  public static final FCTime INSTANCE = new FCTime();

  public FCTime() {
    super(Time.class, FORMAT, v -> new Object[]{v.getHour(), v.getMinute(), v.getSecond(), v.getHundredth()},
            r -> new Time(r.getInt(0), r.getInt(1), r.getInt(2), r.getInt(3)));
  }
}
