/* Stand-in for the BACnet stack: see README. */
package com.serotonin.bacnet4j.type.enumerated;

import com.serotonin.bacnet4j.type.primitive.Enumerated;

import org.ixrotor.bacnet4j.util.ByteQueue;

public class AccessCredentialDisable extends Enumerated {
    public static String nameForId(int id) {
        return nameFor(AccessCredentialDisable.class, id);
    }

    public AccessCredentialDisable(int value) {
        super(value);
    }

    public AccessCredentialDisable(ByteQueue queue) {
        super(queue);
    }
}
