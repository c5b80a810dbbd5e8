/* Stand-in for the BACnet stack: see README. */
package com.serotonin.bacnet4j.type.constructed;

import com.serotonin.bacnet4j.exception.BACnetErrorException;
import com.serotonin.bacnet4j.exception.BACnetException;
import com.serotonin.bacnet4j.type.Encodable;
import com.serotonin.bacnet4j.type.enumerated.ErrorClass;
import com.serotonin.bacnet4j.type.enumerated.ErrorCode;

import org.ixrotor.bacnet4j.util.ByteQueue;

/**
 * A value in the context tag of its choice.
 */
public class Choice extends BaseType {
    private final int contextId;
    private final Encodable datum;

    public Choice(int contextId, Encodable datum) {
        this.contextId = contextId;
        this.datum = datum;
    }

    /**
     * Reads the value of the class at the index of its tag number.
     */
    @SafeVarargs
    public Choice(ByteQueue queue, Class<? extends Encodable>... classesByContextId) throws BACnetException {
        contextId = peekTagNumber(queue);
        if (!isContextTag(queue) || contextId >= classesByContextId.length || classesByContextId[contextId] == null)
            throw new BACnetErrorException(ErrorClass.property, ErrorCode.invalidDataType);
        datum = read(queue, classesByContextId[contextId], contextId);
    }

    public int getContextId() {
        return contextId;
    }

    public Encodable getDatum() {
        return datum;
    }

    @Override
    public void write(ByteQueue queue) {
        write(queue, datum, contextId);
    }
}
