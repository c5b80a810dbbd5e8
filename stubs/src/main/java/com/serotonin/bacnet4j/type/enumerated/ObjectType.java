/* Stand-in for the BACnet stack: see README. */
package com.serotonin.bacnet4j.type.enumerated;

import com.serotonin.bacnet4j.type.primitive.Enumerated;

import org.ixrotor.bacnet4j.util.ByteQueue;

public class ObjectType extends Enumerated {
    public static final ObjectType analogInput = new ObjectType(0);
    public static final ObjectType analogValue = new ObjectType(2);
    public static final ObjectType binaryInput = new ObjectType(3);
    public static final ObjectType binaryValue = new ObjectType(5);
    public static final ObjectType device = new ObjectType(8);
    public static final ObjectType accessDoor = new ObjectType(30);

    /**
     * Always new, unlike BACnet4J's shared constant for known ids, so == fails.
     */
    public static ObjectType forId(int id) {
        return new ObjectType(id);
    }

    public static String nameForId(int id) {
        return nameFor(ObjectType.class, id);
    }

    public ObjectType(int value) {
        super(value);
    }

    public ObjectType(ByteQueue queue) {
        super(queue);
    }
}
