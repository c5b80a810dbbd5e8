/* Stand-in for the BACnet stack: see README. */
package com.serotonin.bacnet4j.type.primitive;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import org.ixrotor.bacnet4j.util.ByteQueue;

/**
 * Text, written as UTF-8 (character set 0); ISO 8859-1 (5) and UCS-2 (4) are read too.
 */
public class CharacterString extends Primitive {
    public static final byte TYPE_ID = 7;

    private final String value;

    public CharacterString(String value) {
        this.value = value;
    }

    public CharacterString(ByteQueue queue) {
        super(queue);
        int encoding = queue.popU1B();
        byte[] bytes = new byte[(int) length - 1];
        queue.pop(bytes);
        Charset charset = encoding == 0 ? StandardCharsets.UTF_8
                : encoding == 4 ? StandardCharsets.UTF_16BE : StandardCharsets.ISO_8859_1;
        value = new String(bytes, charset);
    }

    public String getValue() {
        return value;
    }

    @Override
    protected byte getTypeId() {
        return TYPE_ID;
    }

    @Override
    protected long getContentLength() {
        return value.getBytes(StandardCharsets.UTF_8).length + 1;
    }

    @Override
    protected void writeImpl(ByteQueue queue) {
        // Always writes set 0 and UTF-8; the library's class writes the set the string holds.
        queue.push(0);
        queue.push(value.getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public String toString() {
        return value;
    }
}
