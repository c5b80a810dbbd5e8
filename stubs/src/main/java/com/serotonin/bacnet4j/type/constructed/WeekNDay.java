/* Stand-in for the BACnet stack: see README. */
package com.serotonin.bacnet4j.type.constructed;

import com.serotonin.bacnet4j.type.primitive.OctetString;

import org.ixrotor.bacnet4j.util.ByteQueue;

/** Three octets: month, week of the month and day of the week, 255 for any. */
public class WeekNDay extends OctetString {
    public WeekNDay(int month, int weekOfMonth, int dayOfWeek) {
        super(new byte[] { (byte) month, (byte) weekOfMonth, (byte) dayOfWeek });
    }

    public WeekNDay(ByteQueue queue) {
        super(queue);
    }

    public int getMonth() {
        return getBytes()[0] & 0xff;
    }

    public int getWeekOfMonth() {
        return getBytes()[1] & 0xff;
    }

    public int getDayOfWeek() {
        return getBytes()[2] & 0xff;
    }
}
