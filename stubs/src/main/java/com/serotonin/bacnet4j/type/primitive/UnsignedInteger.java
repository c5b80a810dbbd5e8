/* Stand-in for the BACnet stack: see README. */
package com.serotonin.bacnet4j.type.primitive;

import java.math.BigInteger;

import org.ixrotor.bacnet4j.util.ByteQueue;

public class UnsignedInteger extends Primitive {
    public static final byte TYPE_ID = 2;

    private final long value;

    public UnsignedInteger(int value) {
        this((long) value);
    }

    public UnsignedInteger(long value) {
        if (value < 0)
            throw new IllegalArgumentException("Value cannot be negative");
        this.value = value;
    }

    public UnsignedInteger(BigInteger value) {
        // In this stub, a value beyond the long range throws ArithmeticException, unlike BACnet4J,
        // whose UnsignedInteger keeps such values as a BigInteger.
        this(value.longValueExact());
    }

    public UnsignedInteger(ByteQueue queue) {
        super(queue);
        value = popBytes(queue, length);
    }

    public int intValue() {
        return (int) value;
    }

    public long longValue() {
        return value;
    }

    @Override
    protected byte getTypeId() {
        return TYPE_ID;
    }

    @Override
    protected long getContentLength() {
        return unsignedLength(value);
    }

    @Override
    protected void writeImpl(ByteQueue queue) {
        pushBytes(queue, value, (int) getContentLength());
    }

    @Override
    public String toString() {
        return Long.toString(value);
    }
}
