/* Stand-in for the BACnet stack: see README. */
package com.serotonin.bacnet4j.type.enumerated;

import com.serotonin.bacnet4j.type.primitive.Enumerated;

import org.ixrotor.bacnet4j.util.ByteQueue;

/**
 * BACnet4J also has device and other classes missing here.
 */
public class ErrorClass extends Enumerated {
    public static final ErrorClass object = new ErrorClass(1);
    public static final ErrorClass property = new ErrorClass(2);

    public static String nameForId(int id) {
        return nameFor(ErrorClass.class, id);
    }

    public ErrorClass(int value) {
        super(value);
    }

    public ErrorClass(ByteQueue queue) {
        super(queue);
    }
}
