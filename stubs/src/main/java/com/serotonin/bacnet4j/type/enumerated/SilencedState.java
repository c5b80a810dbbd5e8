/* Stand-in for the BACnet stack: see README. */
package com.serotonin.bacnet4j.type.enumerated;

import com.serotonin.bacnet4j.type.primitive.Enumerated;

import org.ixrotor.bacnet4j.util.ByteQueue;

/**
 * Has none of the library's named constants.
 */
public class SilencedState extends Enumerated {
    public static String nameForId(int id) {
        return nameFor(SilencedState.class, id);
    }

    public SilencedState(int value) {
        super(value);
    }

    public SilencedState(ByteQueue queue) {
        super(queue);
    }
}
