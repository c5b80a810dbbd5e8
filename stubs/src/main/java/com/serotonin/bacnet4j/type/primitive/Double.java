/* Stand-in for the BACnet stack: see README. */
package com.serotonin.bacnet4j.type.primitive;

import org.ixrotor.bacnet4j.util.ByteQueue;

public class Double extends Primitive {
    public static final byte TYPE_ID = 5;

    private final double value;

    public Double(double value) {
        this.value = value;
    }

    public Double(ByteQueue queue) {
        super(queue);
        value = java.lang.Double.longBitsToDouble(popBytes(queue, 8));
    }

    public double doubleValue() {
        return value;
    }

    @Override
    protected byte getTypeId() {
        return TYPE_ID;
    }

    @Override
    protected long getContentLength() {
        return 8;
    }

    @Override
    protected void writeImpl(ByteQueue queue) {
        pushBytes(queue, java.lang.Double.doubleToLongBits(value), 8);
    }

    @Override
    public String toString() {
        return java.lang.Double.toString(value);
    }
}
