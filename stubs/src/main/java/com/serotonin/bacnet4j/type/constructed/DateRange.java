/* Stand-in for the BACnet stack: see README. */
package com.serotonin.bacnet4j.type.constructed;

import com.serotonin.bacnet4j.type.primitive.Date;

import org.ixrotor.bacnet4j.util.ByteQueue;

/** A start and an end date, both application tagged. */
public class DateRange extends BaseType {
    private final Date startDate;
    private final Date endDate;

    public DateRange(Date startDate, Date endDate) {
        this.startDate = startDate;
        this.endDate = endDate;
    }

    public DateRange(ByteQueue queue) {
        startDate = new Date(queue);
        endDate = new Date(queue);
    }

    public Date getStartDate() {
        return startDate;
    }

    public Date getEndDate() {
        return endDate;
    }

    @Override
    public void write(ByteQueue queue) {
        startDate.write(queue);
        endDate.write(queue);
    }
}
