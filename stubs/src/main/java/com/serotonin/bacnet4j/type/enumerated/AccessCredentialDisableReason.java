/* Stand-in for the BACnet stack: see README. */
package com.serotonin.bacnet4j.type.enumerated;

import com.serotonin.bacnet4j.type.primitive.Enumerated;

import org.ixrotor.bacnet4j.util.ByteQueue;

/**
 * No constants here, unlike BACnet4J's full set.
 */
public class AccessCredentialDisableReason extends Enumerated {
    public static String nameForId(int id) {
        return nameFor(AccessCredentialDisableReason.class, id);
    }

    public AccessCredentialDisableReason(int value) {
        super(value);
    }

    public AccessCredentialDisableReason(ByteQueue queue) {
        super(queue);
    }
}
