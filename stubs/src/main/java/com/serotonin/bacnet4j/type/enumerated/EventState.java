/* Stand-in for the BACnet stack: see README. */
package com.serotonin.bacnet4j.type.enumerated;

import com.serotonin.bacnet4j.type.primitive.Enumerated;

import org.ixrotor.bacnet4j.util.ByteQueue;

/**
 * Only normal here, unlike BACnet4J's full state set.
 */
public class EventState extends Enumerated {
    public static final EventState normal = new EventState(0);

    public static String nameForId(int id) {
        return nameFor(EventState.class, id);
    }

    public EventState(int value) {
        super(value);
    }

    public EventState(ByteQueue queue) {
        super(queue);
    }
}
