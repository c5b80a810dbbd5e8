/* Stand-in for the BACnet stack: see README. */
package com.serotonin.bacnet4j.type.enumerated;

import com.serotonin.bacnet4j.type.primitive.Enumerated;

import org.ixrotor.bacnet4j.util.ByteQueue;

/**
 * Has none of the library's named constants.
 */
public class SecurityPolicy extends Enumerated {
    public static String nameForId(int id) {
        return nameFor(SecurityPolicy.class, id);
    }

    public SecurityPolicy(int value) {
        super(value);
    }

    public SecurityPolicy(ByteQueue queue) {
        super(queue);
    }
}
