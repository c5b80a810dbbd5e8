/* Stand-in for the BACnet stack: see README. */
package com.serotonin.bacnet4j.type.constructed;

import com.serotonin.bacnet4j.type.primitive.Date;
import com.serotonin.bacnet4j.type.primitive.Time;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;

import org.ixrotor.bacnet4j.util.ByteQueue;

/**
 * A date and a time of day, both application tagged.
 */
public class DateTime extends BaseType {
    private final Date date;
    private final Time time;

    public DateTime(Date date, Time time) {
        this.date = date;
        this.time = time;
    }

    /**
     * The moment in the system default time zone.
     */
    public DateTime(long epochMillis) {
        LocalDateTime local = LocalDateTime.ofInstant(Instant.ofEpochMilli(epochMillis), ZoneId.systemDefault());
        date = new Date(local.toLocalDate());
        time = new Time(local.toLocalTime());
    }

    public DateTime(ByteQueue queue) {
        date = new Date(queue);
        time = new Time(queue);
    }

    public Date getDate() {
        return date;
    }

    public Time getTime() {
        return time;
    }

    @Override
    public void write(ByteQueue queue) {
        date.write(queue);
        time.write(queue);
    }
}
