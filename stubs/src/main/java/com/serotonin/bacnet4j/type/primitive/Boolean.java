/* Stand-in for the BACnet stack: see README. */
package com.serotonin.bacnet4j.type.primitive;

import org.ixrotor.bacnet4j.util.ByteQueue;

/**
 * An application boolean holds its value in the tag; a context boolean in one content byte.
 */
public class Boolean extends Primitive {
    public static final byte TYPE_ID = 1;

    private final boolean value;

    public Boolean(boolean value) {
        this.value = value;
    }

    public Boolean(ByteQueue queue) {
        super(queue);
        value = contextSpecific ? queue.pop() != 0 : length == 1;
    }

    public boolean booleanValue() {
        return value;
    }

    @Override
    public void write(ByteQueue queue) {
        writeTag(queue, TYPE_ID, false, value ? 1 : 0);
    }

    @Override
    protected byte getTypeId() {
        return TYPE_ID;
    }

    @Override
    protected long getContentLength() {
        return 1;
    }

    @Override
    protected void writeImpl(ByteQueue queue) {
        queue.push(value ? 1 : 0);
    }

    @Override
    public String toString() {
        return java.lang.Boolean.toString(value);
    }
}
