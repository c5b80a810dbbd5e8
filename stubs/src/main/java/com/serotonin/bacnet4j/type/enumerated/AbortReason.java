/* Stand-in for the BACnet stack: see README. */
package com.serotonin.bacnet4j.type.enumerated;

import com.serotonin.bacnet4j.type.primitive.Enumerated;

import org.ixrotor.bacnet4j.util.ByteQueue;

public class AbortReason extends Enumerated {
    public static final AbortReason other = new AbortReason(0);
    public static final AbortReason bufferOverflow = new AbortReason(1);
    public static final AbortReason invalidApduInThisState = new AbortReason(2);
    public static final AbortReason preemptedByHigherPriorityTask = new AbortReason(3);
    public static final AbortReason segmentationNotSupported = new AbortReason(4);
    public static final AbortReason securityError = new AbortReason(5);
    public static final AbortReason insufficientSecurity = new AbortReason(6);
    public static final AbortReason windowSizeOutOfRange = new AbortReason(7);
    public static final AbortReason applicationExceededReplyTime = new AbortReason(8);
    public static final AbortReason outOfResources = new AbortReason(9);
    public static final AbortReason tsmTimeout = new AbortReason(10);
    public static final AbortReason apduTooLong = new AbortReason(11);

    public static String nameForId(int id) {
        return nameFor(AbortReason.class, id);
    }

    public AbortReason(int value) {
        super(value);
    }

    public AbortReason(ByteQueue queue) {
        super(queue);
    }
}
