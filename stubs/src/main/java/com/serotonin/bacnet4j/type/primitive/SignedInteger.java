/* Stand-in for the BACnet stack: see README. */
package com.serotonin.bacnet4j.type.primitive;

import org.ixrotor.bacnet4j.util.ByteQueue;

public class SignedInteger extends Primitive {
    public static final byte TYPE_ID = 3;

    private final long value;

    public SignedInteger(long value) {
        this.value = value;
    }

    public SignedInteger(ByteQueue queue) {
        super(queue);
        long v = popBytes(queue, length);
        int shift = 64 - 8 * (int) length;
        value = length == 0 ? 0 : (v << shift) >> shift;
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
        int length = 1;
        while (length < 8 && (value >> (8 * length - 1)) != 0 && (value >> (8 * length - 1)) != -1)
            length++;
        return length;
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
