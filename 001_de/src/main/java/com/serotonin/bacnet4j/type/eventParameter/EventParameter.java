/*
 * Reads and writes event parameters, a choice framed by an opening and a closing context tag whose
 * number selects the variant. createEventParameter pops the opening tag, lets the chosen subclass
 * decode the queue contents, then pops the matching closing tag. write emits the same frame around
 * each subclass's writeImpl, using getTypeId as the tag number. Tag numbers 6 and 7, and any
 * number above 11, are rejected with a property error.
 */
package com.serotonin.bacnet4j.type.eventParameter;

import com.serotonin.bacnet4j.exception.BACnetErrorException;
import com.serotonin.bacnet4j.exception.BACnetException;
import com.serotonin.bacnet4j.type.constructed.BaseType;
import com.serotonin.bacnet4j.type.enumerated.ErrorClass;
import com.serotonin.bacnet4j.type.enumerated.ErrorCode;

import org.ixrotor.bacnet4j.util.ByteQueue;

abstract public class EventParameter extends BaseType {
    private static final long serialVersionUID = -8202182792179896645L;

    public static EventParameter createEventParameter(ByteQueue queue) throws BACnetException {
        EventParameter result;

        int contextId = popStart(queue);
        if (contextId == 0)
            result = new ChangeOfBitString(queue);
        else if (contextId == 1)
            result = new ChangeOfState(queue);
        else if (contextId == 2)
            result = new ChangeOfValue(queue);
        else if (contextId == 3)
            result = new CommandFailure(queue);
        else if (contextId == 4)
            result = new FloatingLimit(queue);
        else if (contextId == 5)
            result = new OutOfRange(queue);
        else if (contextId == 8)
            result = new ChangeOfLifeSafety(queue);
        else if (contextId == 9)
            result = new Extended(queue);
        else if (contextId == 10)
            result = new BufferReady(queue);
        else if (contextId == 11)
            result = new UnsignedRange(queue);
        else
            throw new BACnetErrorException(ErrorClass.property, ErrorCode.invalidParameterDataType);

        // Called with the same context id as the opening tag, after the subclass has consumed its
        // contents, so the closing tag read must carry that number.
        popEnd(queue, contextId);

        return result;
    }

    @Override
    public final void write(ByteQueue queue) {
        // Both tags use getTypeId, so a subclass's type id must equal the tag number that
        // createEventParameter maps to it, or its output cannot be read back.
        writeContextTag(queue, getTypeId(), true);
        writeImpl(queue);
        writeContextTag(queue, getTypeId(), false);
    }

    protected abstract int getTypeId();

    protected abstract void writeImpl(ByteQueue queue);
}
