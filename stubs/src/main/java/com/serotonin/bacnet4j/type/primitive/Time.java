/* Stand-in for the BACnet stack: see README. */
package com.serotonin.bacnet4j.type.primitive;

import java.time.LocalTime;

import org.ixrotor.bacnet4j.util.ByteQueue;

/**
 * A time of day; {@link Date#UNSPECIFIED} in any field matches every value.
 */
public class Time extends Primitive {
    public static final byte TYPE_ID = 11;

    private final int hour;
    private final int minute;
    private final int second;
    private final int hundredth;

    public Time(int hour, int minute, int second, int hundredth) {
        this.hour = hour;
        this.minute = minute;
        this.second = second;
        this.hundredth = hundredth;
    }

    public Time(LocalTime time) {
        this(time.getHour(), time.getMinute(), time.getSecond(), time.getNano() / 10_000_000);
    }

    public Time(ByteQueue queue) {
        super(queue);
        hour = queue.popU1B();
        minute = queue.popU1B();
        second = queue.popU1B();
        hundredth = queue.popU1B();
    }

    public int getHour() {
        return hour;
    }

    public int getMinute() {
        return minute;
    }

    public int getSecond() {
        return second;
    }

    public int getHundredth() {
        return hundredth;
    }

    @Override
    protected byte getTypeId() {
        return TYPE_ID;
    }

    @Override
    protected long getContentLength() {
        return 4;
    }

    @Override
    protected void writeImpl(ByteQueue queue) {
        queue.push(hour);
        queue.push(minute);
        queue.push(second);
        queue.push(hundredth);
    }

    private static String field(int value) {
        return value == Date.UNSPECIFIED ? "*" : String.format("%02d", value);
    }

    @Override
    public String toString() {
        return field(hour) + ":" + field(minute) + ":" + field(second) + "." + field(hundredth);
    }
}
