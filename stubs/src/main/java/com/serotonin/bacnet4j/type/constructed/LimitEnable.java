/* Stand-in for the BACnet stack: see README. */
package com.serotonin.bacnet4j.type.constructed;

import com.serotonin.bacnet4j.type.primitive.BitString;

import org.ixrotor.bacnet4j.util.ByteQueue;

public class LimitEnable extends BitString {
    public LimitEnable(ByteQueue queue) {
        super(queue);
    }

    public boolean isLowLimitEnable() {
        return getBit(0);
    }

    public boolean isHighLimitEnable() {
        return getBit(1);
    }
}
