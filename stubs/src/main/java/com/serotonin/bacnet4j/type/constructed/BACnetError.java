/* Stand-in for the BACnet stack: see README. */
package com.serotonin.bacnet4j.type.constructed;

import com.serotonin.bacnet4j.type.enumerated.ErrorClass;
import com.serotonin.bacnet4j.type.enumerated.ErrorCode;

import org.ixrotor.bacnet4j.util.ByteQueue;

/**
 * An error class and an error code.
 */
public class BACnetError extends BaseType {
    private final ErrorClass errorClass;
    private final ErrorCode errorCode;

    public BACnetError(ErrorClass errorClass, ErrorCode errorCode) {
        this.errorClass = errorClass;
        this.errorCode = errorCode;
    }

    public BACnetError(ByteQueue queue) {
        errorClass = new ErrorClass(queue);
        errorCode = new ErrorCode(queue);
    }

    public ErrorClass getErrorClass() {
        return errorClass;
    }

    public ErrorCode getErrorCode() {
        return errorCode;
    }

    @Override
    public void write(ByteQueue queue) {
        errorClass.write(queue);
        errorCode.write(queue);
    }
}
