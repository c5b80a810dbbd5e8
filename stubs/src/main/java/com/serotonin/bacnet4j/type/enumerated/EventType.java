/* Stand-in for the BACnet stack: see README. */
package com.serotonin.bacnet4j.type.enumerated;

import com.serotonin.bacnet4j.type.primitive.Enumerated;

import org.ixrotor.bacnet4j.util.ByteQueue;

public class EventType extends Enumerated {
    public static final EventType changeOfBitstring = new EventType(0);
    public static final EventType changeOfState = new EventType(1);
    public static final EventType changeOfValue = new EventType(2);
    public static final EventType commandFailure = new EventType(3);
    public static final EventType floatingLimit = new EventType(4);
    public static final EventType outOfRange = new EventType(5);

    public static String nameForId(int id) {
        return nameFor(EventType.class, id);
    }

    public EventType(int value) {
        super(value);
    }

    public EventType(ByteQueue queue) {
        super(queue);
    }
}
