/* Stand-in for the BACnet stack: see README. */
package com.serotonin.bacnet4j.type.enumerated;

import com.serotonin.bacnet4j.type.primitive.Enumerated;

import org.ixrotor.bacnet4j.util.ByteQueue;

public class BinaryPV extends Enumerated {
    public static final BinaryPV inactive = new BinaryPV(0);
    public static final BinaryPV active = new BinaryPV(1);

    public static String nameForId(int id) {
        return nameFor(BinaryPV.class, id);
    }

    public BinaryPV(int value) {
        super(value);
    }

    public BinaryPV(ByteQueue queue) {
        super(queue);
    }
}
