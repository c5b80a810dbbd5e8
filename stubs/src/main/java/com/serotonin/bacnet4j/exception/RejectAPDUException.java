/* Stand-in for the BACnet stack: see README. */
package com.serotonin.bacnet4j.exception;

import com.serotonin.bacnet4j.type.enumerated.RejectReason;

/**
 * The remote device rejected a confirmed request.
 */
public class RejectAPDUException extends BACnetException {
    private final RejectReason reason;

    public RejectAPDUException(RejectReason reason) {
        super("Rejected: " + reason);
        this.reason = reason;
    }

    public RejectReason getRejectReason() {
        return reason;
    }
}
