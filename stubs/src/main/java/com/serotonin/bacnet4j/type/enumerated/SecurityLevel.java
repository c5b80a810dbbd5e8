/* Stand-in for the BACnet stack: see README. */
package com.serotonin.bacnet4j.type.enumerated;

import com.serotonin.bacnet4j.type.primitive.Enumerated;

import org.ixrotor.bacnet4j.util.ByteQueue;

/**
 * Has none of the library's named constants.
 */
public class SecurityLevel extends Enumerated {
    public static String nameForId(int id) {
        return nameFor(SecurityLevel.class, id);
    }

    public SecurityLevel(int value) {
        super(value);
    }

    public SecurityLevel(ByteQueue queue) {
        super(queue);
    }
}
