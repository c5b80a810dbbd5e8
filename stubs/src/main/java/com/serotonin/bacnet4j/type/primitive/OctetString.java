/* Stand-in for the BACnet stack: see README. */
package com.serotonin.bacnet4j.type.primitive;

import org.ixrotor.bacnet4j.util.ByteQueue;

public class OctetString extends Primitive {
    public static final byte TYPE_ID = 6;

    private final byte[] value;

    public OctetString(byte[] value) {
        this.value = value.clone();
    }

    public OctetString(ByteQueue queue) {
        super(queue);
        value = new byte[(int) length];
        queue.pop(value);
    }

    public byte[] getBytes() {
        return value.clone();
    }

    public int getLength() {
        return value.length;
    }

    @Override
    protected byte getTypeId() {
        return TYPE_ID;
    }

    @Override
    protected long getContentLength() {
        return value.length;
    }

    @Override
    protected void writeImpl(ByteQueue queue) {
        queue.push(value);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        for (byte b : value)
            sb.append(String.format("%02x", b));
        return sb.toString();
    }
}
