/* Stand-in for the BACnet stack: see README. */
package com.serotonin.bacnet4j.type.primitive;

import com.serotonin.bacnet4j.type.enumerated.ObjectType;

import org.ixrotor.bacnet4j.util.ByteQueue;

/**
 * An object type (10 bits) and an instance number (22 bits) in four bytes.
 */
public class ObjectIdentifier extends Primitive {
    public static final byte TYPE_ID = 12;

    private final ObjectType objectType;
    private final int instanceNumber;

    public ObjectIdentifier(ObjectType objectType, int instanceNumber) {
        this.objectType = objectType;
        this.instanceNumber = instanceNumber;
    }

    public ObjectIdentifier(int objectType, int instanceNumber) {
        this(new ObjectType(objectType), instanceNumber);
    }

    public ObjectIdentifier(ByteQueue queue) {
        super(queue);
        int value = queue.popS4();
        objectType = new ObjectType(value >>> 22);
        instanceNumber = value & 0x3FFFFF;
    }

    public ObjectType getObjectType() {
        return objectType;
    }

    public int getInstanceNumber() {
        return instanceNumber;
    }

    @Override
    protected byte getTypeId() {
        return TYPE_ID;
    }

    @Override
    protected long getContentLength() {
        return 4;
    }

    @Override
    protected void writeImpl(ByteQueue queue) {
        queue.pushS4(objectType.intValue() << 22 | instanceNumber & 0x3FFFFF);
    }

    @Override
    public String toString() {
        return objectType + " " + instanceNumber;
    }
}
