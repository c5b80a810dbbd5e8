/* Stand-in for the BACnet stack: see README. */
package com.serotonin.bacnet4j.type.enumerated;

import com.serotonin.bacnet4j.type.primitive.Enumerated;

import org.ixrotor.bacnet4j.util.ByteQueue;

/**
 * Has none of the library's named constants.
 */
public class WriteStatus extends Enumerated {
    public static String nameForId(int id) {
        return nameFor(WriteStatus.class, id);
    }

    public WriteStatus(int value) {
        super(value);
    }

    public WriteStatus(ByteQueue queue) {
        super(queue);
    }
}
