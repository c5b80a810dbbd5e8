/* Stand-in for the BACnet stack: see README. */
package com.serotonin.bacnet4j.type.enumerated;

import com.serotonin.bacnet4j.type.primitive.Enumerated;

import org.ixrotor.bacnet4j.util.ByteQueue;

/**
 * No constants here, unlike BACnet4J's full set.
 */
public class AccessZoneOccupancyState extends Enumerated {
    public static String nameForId(int id) {
        return nameFor(AccessZoneOccupancyState.class, id);
    }

    public AccessZoneOccupancyState(int value) {
        super(value);
    }

    public AccessZoneOccupancyState(ByteQueue queue) {
        super(queue);
    }
}
