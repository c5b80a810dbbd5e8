/* Stand-in for the BACnet stack: see README. */
package com.serotonin.bacnet4j.type.constructed;

import com.serotonin.bacnet4j.exception.BACnetException;
import com.serotonin.bacnet4j.type.Encodable;
import com.serotonin.bacnet4j.type.primitive.Null;

import java.util.Collections;

import org.ixrotor.bacnet4j.util.ByteQueue;

/**
 * The 16 command priorities of a commandable object, priority 1 first.
 */
public class PriorityArray extends SequenceOf<PriorityValue> {
    public PriorityArray() {
        super(Collections.nCopies(16, new PriorityValue(new Null())));
    }

    public PriorityArray(ByteQueue queue) throws BACnetException {
        super(queue, PriorityValue.class);
    }

    /**
     * Sets the slot of a priority from 1 to 16.
     */
    public void put(int priority, Encodable value) {
        getValues().set(priority - 1,
                value instanceof PriorityValue ? (PriorityValue) value : new PriorityValue(value));
    }
}
