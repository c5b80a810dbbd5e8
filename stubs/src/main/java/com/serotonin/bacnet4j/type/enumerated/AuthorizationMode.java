/* Stand-in for the BACnet stack: see README. */
package com.serotonin.bacnet4j.type.enumerated;

import com.serotonin.bacnet4j.type.primitive.Enumerated;

import org.ixrotor.bacnet4j.util.ByteQueue;

/**
 * No constants here, unlike BACnet4J's full set.
 */
public class AuthorizationMode extends Enumerated {
    public static String nameForId(int id) {
        return nameFor(AuthorizationMode.class, id);
    }

    public AuthorizationMode(int value) {
        super(value);
    }

    public AuthorizationMode(ByteQueue queue) {
        super(queue);
    }
}
