/* Stand-in for the BACnet stack: see README. */
package com.serotonin.bacnet4j.type.constructed;

import com.serotonin.bacnet4j.exception.BACnetException;
import com.serotonin.bacnet4j.type.AmbiguousValue;
import com.serotonin.bacnet4j.type.Encodable;
import com.serotonin.bacnet4j.type.primitive.Primitive;

import org.ixrotor.bacnet4j.util.ByteQueue;

/**
 * One slot of a priority array: an application tagged primitive (Null where the slot is free), a
 * constructed value in [0], kept as it came, or a date and time in [1].
 */
public class PriorityValue extends BaseType {
    private final Encodable value;

    public PriorityValue(Encodable value) {
        this.value = value;
    }

    public PriorityValue(ByteQueue queue) throws BACnetException {
        if (matchStartTag(queue, 0)) {
            popStart(queue, 0);
            value = new AmbiguousValue(queue);
            popEnd(queue, 0);
        }
        else if (matchStartTag(queue, 1))
            value = read(queue, DateTime.class, 1);
        else
            value = Primitive.createPrimitive(queue);
    }

    public Encodable getValue() {
        return value;
    }

    @Override
    public void write(ByteQueue queue) {
        if (value instanceof Primitive)
            value.write(queue);
        else if (value instanceof DateTime)
            write(queue, value, 1);
        else
            writeEncodable(queue, value, 0);
    }
}
