/* Stand-in for the BACnet stack: see README. */
package com.serotonin.bacnet4j.type.error;

import com.serotonin.bacnet4j.exception.BACnetException;
import com.serotonin.bacnet4j.type.constructed.BACnetError;
import com.serotonin.bacnet4j.type.constructed.BaseType;

import org.ixrotor.bacnet4j.util.ByteQueue;

/**
 * The body of an Error APDU: the service choice, then the error class and code. Some services
 * frame the error in [0] and add parameters of their own after it; those are kept as they came.
 */
public class BaseError extends BaseType {
    private final byte choice;
    private final BACnetError error;
    private final boolean framed;
    private final byte[] rest;

    public BaseError(byte choice, BACnetError error) {
        this(choice, error, false, new byte[0]);
    }

    private BaseError(byte choice, BACnetError error, boolean framed, byte[] rest) {
        this.choice = choice;
        this.error = error;
        this.framed = framed;
        this.rest = rest;
    }

    public static BaseError createBaseError(ByteQueue queue) throws BACnetException {
        byte choice = queue.pop();
        if (!matchStartTag(queue, 0))
            return new BaseError(choice, new BACnetError(queue));
        popStart(queue, 0);
        BACnetError error = new BACnetError(queue);
        popEnd(queue, 0);
        return new BaseError(choice, error, true, queue.popAll());
    }

    public BACnetError getError() {
        return error;
    }

    @Override
    public void write(ByteQueue queue) {
        queue.push(choice);
        if (framed)
            write(queue, error, 0);
        else
            error.write(queue);
        queue.push(rest);
    }
}
