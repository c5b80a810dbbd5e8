/* Stand-in for the BACnet stack: see README. */
package com.serotonin.bacnet4j.type.enumerated;

import com.serotonin.bacnet4j.type.primitive.Enumerated;

import org.ixrotor.bacnet4j.util.ByteQueue;

/**
 * Only degreesCelsius here; BACnet4J defines the full unit list.
 */
public class EngineeringUnits extends Enumerated {
    public static final EngineeringUnits degreesCelsius = new EngineeringUnits(62);

    public static String nameForId(int id) {
        return nameFor(EngineeringUnits.class, id);
    }

    public EngineeringUnits(int value) {
        super(value);
    }

    public EngineeringUnits(ByteQueue queue) {
        super(queue);
    }
}
