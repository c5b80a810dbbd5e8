/* Stand-in for the BACnet stack: see README. */
package com.serotonin.bacnet4j.exception;

import com.serotonin.bacnet4j.type.constructed.BACnetError;
import com.serotonin.bacnet4j.type.enumerated.ErrorClass;
import com.serotonin.bacnet4j.type.enumerated.ErrorCode;

/**
 * A failure that a device answers with an Error APDU of this class and code.
 */
public class BACnetErrorException extends BACnetException {
    private final BACnetError error;

    public BACnetErrorException(ErrorClass errorClass, ErrorCode errorCode) {
        this(new BACnetError(errorClass, errorCode));
    }

    public BACnetErrorException(BACnetError error) {
        super(error.toString());
        this.error = error;
    }

    public BACnetError getError() {
        return error;
    }
}
