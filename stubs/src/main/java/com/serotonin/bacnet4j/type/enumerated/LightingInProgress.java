/* Stand-in for the BACnet stack: see README. */
package com.serotonin.bacnet4j.type.enumerated;

import com.serotonin.bacnet4j.type.primitive.Enumerated;

import org.ixrotor.bacnet4j.util.ByteQueue;

/**
 * No constants here, unlike BACnet4J's full set.
 */
public class LightingInProgress extends Enumerated {
    public static String nameForId(int id) {
        return nameFor(LightingInProgress.class, id);
    }

    public LightingInProgress(int value) {
        super(value);
    }

    public LightingInProgress(ByteQueue queue) {
        super(queue);
    }
}
