/* Stand-in for the BACnet stack: see README. */
package com.serotonin.bacnet4j.exception;

import com.serotonin.bacnet4j.type.constructed.BACnetError;

/**
 * The remote device answered a confirmed request with an Error APDU.
 */
public class ErrorAPDUException extends BACnetException {
    private final BACnetError error;

    public ErrorAPDUException(BACnetError error) {
        super(error.toString());
        this.error = error;
    }

    public BACnetError getBACnetError() {
        return error;
    }
}
