/* Stand-in for the BACnet stack: see README. */
package com.serotonin.bacnet4j.type.enumerated;

import com.serotonin.bacnet4j.type.primitive.Enumerated;

import org.ixrotor.bacnet4j.util.ByteQueue;

/**
 * No constants here, unlike BACnet4J's full set.
 */
public class AuthenticationStatus extends Enumerated {
    public static String nameForId(int id) {
        return nameFor(AuthenticationStatus.class, id);
    }

    public AuthenticationStatus(int value) {
        super(value);
    }

    public AuthenticationStatus(ByteQueue queue) {
        super(queue);
    }
}
