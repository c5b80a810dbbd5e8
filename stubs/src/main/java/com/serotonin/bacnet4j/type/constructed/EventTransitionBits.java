/* Stand-in for the BACnet stack: see README. */
package com.serotonin.bacnet4j.type.constructed;

import com.serotonin.bacnet4j.type.primitive.BitString;

import org.ixrotor.bacnet4j.util.ByteQueue;

public class EventTransitionBits extends BitString {
    public EventTransitionBits(ByteQueue queue) {
        super(queue);
    }

    public boolean isToOffnormal() {
        return getBit(0);
    }

    public boolean isToFault() {
        return getBit(1);
    }

    public boolean isToNormal() {
        return getBit(2);
    }
}
