/* Stand-in for the BACnet stack: see README. */
package com.serotonin.bacnet4j.exception;

import com.serotonin.bacnet4j.type.enumerated.AbortReason;

/**
 * The remote device aborted a confirmed request.
 */
public class AbortAPDUException extends BACnetException {
    public AbortAPDUException(AbortReason reason) {
        super("Aborted: " + reason);
    }
}
