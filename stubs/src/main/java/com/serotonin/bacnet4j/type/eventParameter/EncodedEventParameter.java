/* Stand-in for the BACnet stack: see README. */
package com.serotonin.bacnet4j.type.eventParameter;

import com.serotonin.bacnet4j.type.AmbiguousValue;

import org.ixrotor.bacnet4j.util.ByteQueue;

/**
 * An event parameter body kept as it came: everything up to the closing tag that the factory pops,
 * written back unchanged.
 */
abstract class EncodedEventParameter extends EventParameter {
    private final int typeId;
    private final AmbiguousValue body;

    EncodedEventParameter(int typeId, ByteQueue queue) {
        this.typeId = typeId;
        body = new AmbiguousValue(queue);
    }

    @Override
    protected int getTypeId() {
        return typeId;
    }

    @Override
    protected void writeImpl(ByteQueue queue) {
        body.write(queue);
    }
}
