/* Stand-in for the BACnet stack: see README. */
package com.serotonin.bacnet4j.type.primitive;

import java.math.BigInteger;

import org.ixrotor.bacnet4j.util.ByteQueue;

public class Unsigned32 extends UnsignedInteger {
    private static final long MAX = 0xffffffffL;

    public Unsigned32(long value) {
        super(value);
        if (value > MAX)
            throw new IllegalArgumentException("Value cannot be greater than " + MAX);
    }

    public Unsigned32(BigInteger value) {
        this(value.longValueExact());
    }

    public Unsigned32(ByteQueue queue) {
        super(queue);
    }
}
