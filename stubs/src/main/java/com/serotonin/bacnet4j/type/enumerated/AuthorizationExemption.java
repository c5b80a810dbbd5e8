/* Stand-in for the BACnet stack: see README. */
package com.serotonin.bacnet4j.type.enumerated;

import com.serotonin.bacnet4j.type.primitive.Enumerated;

import org.ixrotor.bacnet4j.util.ByteQueue;

/**
 * No constants here, unlike BACnet4J's full set.
 */
public class AuthorizationExemption extends Enumerated {
    public static String nameForId(int id) {
        return nameFor(AuthorizationExemption.class, id);
    }

    public AuthorizationExemption(int value) {
        super(value);
    }

    public AuthorizationExemption(ByteQueue queue) {
        super(queue);
    }
}
