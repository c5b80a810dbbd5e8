/* Stand-in for the BACnet stack: see README. */
package com.serotonin.bacnet4j.type.constructed;

import java.util.Arrays;

import org.ixrotor.bacnet4j.util.ByteQueue;

/**
 * A value that nothing in the project reads field by field: its body is kept as it came, written
 * back unchanged and shown as its bytes.
 */
public abstract class EncodedBody extends BaseType {
    private final byte[] body;

    /**
     * Reads count elements or, where count is 0, the context tagged fields of a sequence: tags whose
     * numbers rise, up to a tag that can't follow.
     */
    protected EncodedBody(ByteQueue queue, int count) {
        byte[] all = queue.peekAll();
        int last = -1;
        for (int n = 0; count > 0 ? n < count
                : isContextTag(queue) && !isEndTag(queue) && peekTagNumber(queue) > last; n++) {
            last = peekTagNumber(queue);
            skipElement(queue);
        }
        body = Arrays.copyOf(all, all.length - queue.size());
    }

    @Override
    public void write(ByteQueue queue) {
        queue.push(body);
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + new ByteQueue(body);
    }
}
