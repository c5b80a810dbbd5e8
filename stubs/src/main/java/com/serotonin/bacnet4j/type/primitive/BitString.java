/* Stand-in for the BACnet stack: see README. */
package com.serotonin.bacnet4j.type.primitive;

import java.util.Arrays;

import org.ixrotor.bacnet4j.util.ByteQueue;

/**
 * Bits, first bit first. The content starts with the number of unused bits in its last byte.
 */
public class BitString extends Primitive {
    public static final byte TYPE_ID = 8;

    private final boolean[] value;

    public BitString(boolean[] value) {
        this.value = value.clone();
    }

    public BitString(int size, boolean defaultValue) {
        value = new boolean[size];
        Arrays.fill(value, defaultValue);
    }

    public BitString(ByteQueue queue) {
        super(queue);
        int unused = queue.popU1B();
        int bytes = (int) length - 1;
        value = new boolean[Math.max(0, bytes * 8 - unused)];
        for (int i = 0; i < bytes; i++) {
            int b = queue.popU1B();
            for (int bit = 0; bit < 8 && i * 8 + bit < value.length; bit++)
                value[i * 8 + bit] = (b & (0x80 >> bit)) != 0;
        }
    }

    protected boolean getBit(int index) {
        return index < value.length && value[index];
    }

    protected void setBit(int index, boolean bit) {
        value[index] = bit;
    }

    @Override
    protected byte getTypeId() {
        return TYPE_ID;
    }

    @Override
    protected long getContentLength() {
        return (value.length + 7) / 8 + 1;
    }

    @Override
    protected void writeImpl(ByteQueue queue) {
        int bytes = (value.length + 7) / 8;
        queue.push(bytes * 8 - value.length);
        for (int i = 0; i < bytes; i++) {
            int b = 0;
            for (int bit = 0; bit < 8 && i * 8 + bit < value.length; bit++)
                if (value[i * 8 + bit])
                    b |= 0x80 >> bit;
            queue.push(b);
        }
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        for (boolean bit : value)
            sb.append(bit ? '1' : '0');
        return sb.toString();
    }
}
