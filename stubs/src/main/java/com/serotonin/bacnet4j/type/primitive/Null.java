/* Stand-in for the BACnet stack: see README. */
package com.serotonin.bacnet4j.type.primitive;

import org.ixrotor.bacnet4j.util.ByteQueue;

public class Null extends Primitive {
    public static final byte TYPE_ID = 0;

    public Null() {
    }

    public Null(ByteQueue queue) {
        super(queue);
    }

    @Override
    protected byte getTypeId() {
        return TYPE_ID;
    }

    @Override
    protected long getContentLength() {
        return 0;
    }

    @Override
    protected void writeImpl(ByteQueue queue) {
    }

    @Override
    public String toString() {
        return "Null";
    }
}
