/* Stand-in for the BACnet stack: see README. */
package com.serotonin.bacnet4j.type.enumerated;

import com.serotonin.bacnet4j.type.primitive.Enumerated;

import org.ixrotor.bacnet4j.util.ByteQueue;

public class AccessAuthenticationFactorDisable extends Enumerated {
    public static String nameForId(int id) {
        return nameFor(AccessAuthenticationFactorDisable.class, id);
    }

    public AccessAuthenticationFactorDisable(int value) {
        super(value);
    }

    public AccessAuthenticationFactorDisable(ByteQueue queue) {
        super(queue);
    }
}
