/* Stand-in for the BACnet stack: see README. */
package com.serotonin.bacnet4j.type.primitive;

import org.ixrotor.bacnet4j.util.ByteQueue;

public class Real extends Primitive {
    public static final byte TYPE_ID = 4;

    private final float value;

    public Real(float value) {
        this.value = value;
    }

    public Real(ByteQueue queue) {
        super(queue);
        value = Float.intBitsToFloat(queue.popS4());
    }

    public float floatValue() {
        return value;
    }

    @Override
    protected byte getTypeId() {
        return TYPE_ID;
    }

    @Override
    protected long getContentLength() {
        return 4;
    }

    @Override
    protected void writeImpl(ByteQueue queue) {
        queue.pushS4(Float.floatToIntBits(value));
    }

    @Override
    public String toString() {
        return Float.toString(value);
    }
}
