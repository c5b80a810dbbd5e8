/* Stand-in for the BACnet stack: see README. */
package com.serotonin.bacnet4j.type.constructed;

import com.serotonin.bacnet4j.type.primitive.BitString;

import org.ixrotor.bacnet4j.util.ByteQueue;

public class StatusFlags extends BitString {
    public StatusFlags(boolean inAlarm, boolean fault, boolean overridden, boolean outOfService) {
        super(new boolean[] { inAlarm, fault, overridden, outOfService });
    }

    public StatusFlags(ByteQueue queue) {
        super(queue);
    }

    public boolean isInAlarm() {
        return getBit(0);
    }

    public boolean isFault() {
        return getBit(1);
    }

    public boolean isOverridden() {
        return getBit(2);
    }

    public boolean isOutOfService() {
        return getBit(3);
    }
}
