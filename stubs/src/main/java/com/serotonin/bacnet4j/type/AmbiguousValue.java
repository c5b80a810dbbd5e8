/* Stand-in for the BACnet stack: see README. */
package com.serotonin.bacnet4j.type;

import org.ixrotor.bacnet4j.util.ByteQueue;

/**
 * A value whose type is not known: it keeps the bytes as they came, up to the end of the queue or
 * the closing tag that frames it, and writes them back unchanged.
 */
public class AmbiguousValue extends Encodable {
    private final ByteQueue data = new ByteQueue();

    public AmbiguousValue(ByteQueue queue) {
        while (queue.size() > 0 && !isEndTag(queue)) {
            int before = queue.size();
            byte[] all = queue.peekAll();
            skipElement(queue);
            data.push(all, 0, before - queue.size());
        }
    }

    @Override
    public void write(ByteQueue queue) {
        queue.push(data);
    }

    @Override
    public String toString() {
        return "Ambiguous" + data;
    }
}
