package com.serotonin.bacnet4j.type.primitive;

import org.ixrotor.bacnet4j.util.ByteQueue;

public class Unsigned8 extends UnsignedInteger {
    private static final long serialVersionUID = 3671427317129449189L;
    private static final int MAX = 255;

    /**
     * Only values above 255 are rejected here; the queue constructor checks no range.
     */
    public Unsigned8(int unsigned) {
        super(unsigned);
        if (unsigned > MAX)
            throw new IllegalArgumentException("Value cannot be greater than " + MAX);
    }

    public Unsigned8(ByteQueue queue) {
        super(queue);
    }
}
