/* Stand-in for the BACnet stack: see README. */
package com.serotonin.bacnet4j.type.eventParameter;

import org.ixrotor.bacnet4j.util.ByteQueue;

/**
 * An event parameter body kept as it came: everything up to the closing tag that the factory pops,
 * written back unchanged.
 */
abstract class EncodedEventParameter extends EventParameter {
    private final int typeId;
    private final byte[] body;

    EncodedEventParameter(int typeId, ByteQueue queue) {
        this.typeId = typeId;
        ByteQueue rest = new ByteQueue(queue.peekAll());
        while (rest.size() > 0 && !isEndTag(rest))
            skipElement(rest);
        body = new byte[queue.size() - rest.size()];
        queue.pop(body);
    }

    @Override
    protected int getTypeId() {
        return typeId;
    }

    @Override
    protected void writeImpl(ByteQueue queue) {
        queue.push(body);
    }
}
