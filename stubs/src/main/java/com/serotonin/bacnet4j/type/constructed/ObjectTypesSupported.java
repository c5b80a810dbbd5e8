/* Stand-in for the BACnet stack: see README. */
package com.serotonin.bacnet4j.type.constructed;

import com.serotonin.bacnet4j.type.enumerated.ObjectType;
import com.serotonin.bacnet4j.type.primitive.BitString;

import org.ixrotor.bacnet4j.util.ByteQueue;

/**
 * One bit for each object type, set where a device supports the type. Its accessor is set by
 * type, so that no flag reads as a property of its own.
 */
public class ObjectTypesSupported extends BitString {
    /** The object types of the standard, from analog input (0) to color temperature (64). */
    private static final int SIZE = 65;

    public ObjectTypesSupported() {
        super(SIZE, false);
    }

    public ObjectTypesSupported(ByteQueue queue) {
        super(queue);
    }

    public void set(ObjectType objectType, boolean supported) {
        setBit(objectType.intValue(), supported);
    }
}
