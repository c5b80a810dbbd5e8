/* Stand-in for the BACnet stack: see README. */
package com.serotonin.bacnet4j.type.constructed;

import com.serotonin.bacnet4j.exception.BACnetErrorException;
import com.serotonin.bacnet4j.exception.BACnetException;
import com.serotonin.bacnet4j.type.Encodable;
import com.serotonin.bacnet4j.type.enumerated.ErrorClass;
import com.serotonin.bacnet4j.type.enumerated.ErrorCode;
import com.serotonin.bacnet4j.type.primitive.Time;
import com.serotonin.bacnet4j.type.primitive.UnsignedInteger;

import org.ixrotor.bacnet4j.util.ByteQueue;

/**
 * A CHOICE of [0] a time, [1] a sequence number or [2] a date and time.
 */
public class TimeStamp extends BaseType {
    private final int choice;
    private final Encodable value;

    /**
     * Only a sequence number stamp can be built here; the library's class also has public
     * constructors that take a Time or a DateTime.
     */
    public TimeStamp(UnsignedInteger sequenceNumber) {
        this(1, sequenceNumber);
    }

    private TimeStamp(int choice, Encodable value) {
        this.choice = choice;
        this.value = value;
    }

    public TimeStamp(ByteQueue queue) throws BACnetException {
        choice = peekTagNumber(queue);
        if (matchContextTag(queue, 0))
            value = read(queue, Time.class, 0);
        else if (matchContextTag(queue, 1))
            value = read(queue, UnsignedInteger.class, 1);
        else if (matchStartTag(queue, 2))
            value = read(queue, DateTime.class, 2);
        else
            throw new BACnetErrorException(ErrorClass.property, ErrorCode.invalidDataType);
    }

    @Override
    public void write(ByteQueue queue) {
        write(queue, value, choice);
    }
}
