/* Stand-in for the BACnet stack: see README. */
package com.serotonin.bacnet4j.type.enumerated;

import com.serotonin.bacnet4j.type.primitive.Enumerated;

import org.ixrotor.bacnet4j.util.ByteQueue;

/**
 * No constants here, unlike BACnet4J's full set.
 */
public class Maintenance extends Enumerated {
    public static String nameForId(int id) {
        return nameFor(Maintenance.class, id);
    }

    public Maintenance(int value) {
        super(value);
    }

    public Maintenance(ByteQueue queue) {
        super(queue);
    }
}
