/* Stand-in for the BACnet stack: see README. */
package com.serotonin.bacnet4j.type.enumerated;

import com.serotonin.bacnet4j.type.primitive.Enumerated;

import org.ixrotor.bacnet4j.util.ByteQueue;

/**
 * No constants here, unlike BACnet4J's full set.
 */
public class LightingOperation extends Enumerated {
    public static String nameForId(int id) {
        return nameFor(LightingOperation.class, id);
    }

    public LightingOperation(int value) {
        super(value);
    }

    public LightingOperation(ByteQueue queue) {
        super(queue);
    }
}
