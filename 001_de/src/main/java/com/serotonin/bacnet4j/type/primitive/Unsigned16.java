/*
 * Restricts an UnsignedInteger built from an int to values no greater than 65535; the queue
 * constructor adds no range check.
 */
package com.serotonin.bacnet4j.type.primitive;

import org.ixrotor.bacnet4j.util.ByteQueue;

public class Unsigned16 extends UnsignedInteger {
    private static final long serialVersionUID = -4615555609013008931L;
    private static final int MAX = 65535;

    public Unsigned16(int unsigned) {
        super(unsigned);
        if (unsigned > MAX)
            throw new IllegalArgumentException("Value cannot be greater than " + MAX);
    }

    public Unsigned16(ByteQueue queue) {
        super(queue);
    }
}
