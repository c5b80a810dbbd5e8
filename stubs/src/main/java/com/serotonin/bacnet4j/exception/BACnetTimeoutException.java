/* Stand-in for the BACnet stack: see README. */
package com.serotonin.bacnet4j.exception;

/**
 * No answer to a confirmed request arrived within the timeout.
 */
public class BACnetTimeoutException extends BACnetException {
    public BACnetTimeoutException(String message) {
        super(message);
    }
}
