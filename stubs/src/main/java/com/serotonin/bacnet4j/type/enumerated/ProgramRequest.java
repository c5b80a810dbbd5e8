/* Stand-in for the BACnet stack: see README. */
package com.serotonin.bacnet4j.type.enumerated;

import com.serotonin.bacnet4j.type.primitive.Enumerated;

import org.ixrotor.bacnet4j.util.ByteQueue;

/**
 * No constants here, unlike BACnet4J's full set.
 */
public class ProgramRequest extends Enumerated {
    public static String nameForId(int id) {
        return nameFor(ProgramRequest.class, id);
    }

    public ProgramRequest(int value) {
        super(value);
    }

    public ProgramRequest(ByteQueue queue) {
        super(queue);
    }
}
