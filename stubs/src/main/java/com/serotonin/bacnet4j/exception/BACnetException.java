/* Stand-in for the BACnet stack: see README. */
package com.serotonin.bacnet4j.exception;

public class BACnetException extends Exception {
    public BACnetException(String message) {
        super(message);
    }

    public BACnetException(String message, Throwable cause) {
        super(message, cause);
    }

    public BACnetException(Throwable cause) {
        super(cause);
    }
}
