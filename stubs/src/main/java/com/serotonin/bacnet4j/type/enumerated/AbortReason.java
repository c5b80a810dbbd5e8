/* Stand-in for the BACnet stack: see README. */
package com.serotonin.bacnet4j.type.enumerated;

import com.serotonin.bacnet4j.type.primitive.Enumerated;

import org.ixrotor.bacnet4j.util.ByteQueue;

public class AbortReason extends Enumerated {
    /**
     * This stub defines only this one constant; the library's class defines one for each abort
     * reason.
     */
    public static final AbortReason segmentationNotSupported = new AbortReason(4);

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
