/* Stand-in for the BACnet stack: see README. */
package com.serotonin.bacnet4j.type.enumerated;

import com.serotonin.bacnet4j.type.primitive.Enumerated;

import org.ixrotor.bacnet4j.util.ByteQueue;

/**
 * Has none of the library's named constants.
 */
public class TimerState extends Enumerated {
    public static String nameForId(int id) {
        return nameFor(TimerState.class, id);
    }

    public TimerState(int value) {
        super(value);
    }

    public TimerState(ByteQueue queue) {
        super(queue);
    }
}
