/* Stand-in for the BACnet stack: see README. */
package com.serotonin.bacnet4j.type.enumerated;

import com.serotonin.bacnet4j.type.primitive.Enumerated;

import org.ixrotor.bacnet4j.util.ByteQueue;

public class RejectReason extends Enumerated {
    public static final RejectReason other = new RejectReason(0);
    /**
     * Only two constants here; the library's class also defines the other reject reasons.
     */
    public static final RejectReason unrecognizedService = new RejectReason(9);

    public static String nameForId(int id) {
        return nameFor(RejectReason.class, id);
    }

    public RejectReason(int value) {
        super(value);
    }

    public RejectReason(ByteQueue queue) {
        super(queue);
    }
}
