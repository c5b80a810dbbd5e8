/* Stand-in for the BACnet stack: see README. */
package com.serotonin.bacnet4j.type.primitive;

import java.time.LocalDate;

import org.ixrotor.bacnet4j.util.ByteQueue;

/**
 * A date; {@link #UNSPECIFIED} in any field matches every value. The year is kept as the full
 * year, 2155 where it is unspecified; the day of week counts from 1 for Monday.
 */
public class Date extends Primitive {
    public static final byte TYPE_ID = 10;
    public static final int UNSPECIFIED = 255;

    private final int year;
    private final int month;
    private final int day;
    private final int dayOfWeek;

    public Date(int year, int month, int day, int dayOfWeek) {
        this.year = year;
        this.month = month;
        this.day = day;
        this.dayOfWeek = dayOfWeek;
    }

    public Date(LocalDate date) {
        this(date.getYear(), date.getMonthValue(), date.getDayOfMonth(), date.getDayOfWeek().getValue());
    }

    public Date(ByteQueue queue) {
        super(queue);
        year = queue.popU1B() + 1900;
        month = queue.popU1B();
        day = queue.popU1B();
        dayOfWeek = queue.popU1B();
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    public int getDayOfWeek() {
        return dayOfWeek;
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
        queue.push(year - 1900);
        queue.push(month);
        queue.push(day);
        queue.push(dayOfWeek);
    }

    private static String field(int value, int unspecified) {
        return value == unspecified ? "*" : Integer.toString(value);
    }

    @Override
    public String toString() {
        return field(year, UNSPECIFIED + 1900) + "-" + field(month, UNSPECIFIED) + "-" + field(day, UNSPECIFIED)
                + " (" + field(dayOfWeek, UNSPECIFIED) + ")";
    }
}
