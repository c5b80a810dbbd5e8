/* Stand-in for the BACnet stack: see README. */
package com.serotonin.bacnet4j.type.enumerated;

import com.serotonin.bacnet4j.type.primitive.Enumerated;

import org.ixrotor.bacnet4j.util.ByteQueue;

/**
 * Has none of the library's named constants.
 */
public class ProtocolLevel extends Enumerated {
    public static String nameForId(int id) {
        return nameFor(ProtocolLevel.class, id);
    }

    public ProtocolLevel(int value) {
        super(value);
    }

    public ProtocolLevel(ByteQueue queue) {
        super(queue);
    }
}
