/* Stand-in for the BACnet stack: see README. */
package com.serotonin.bacnet4j.type.constructed;

import com.serotonin.bacnet4j.exception.BACnetException;
import com.serotonin.bacnet4j.type.Encodable;
import com.serotonin.bacnet4j.type.enumerated.PropertyIdentifier;
import com.serotonin.bacnet4j.type.primitive.Boolean;
import com.serotonin.bacnet4j.type.primitive.ObjectIdentifier;
import com.serotonin.bacnet4j.type.primitive.UnsignedInteger;

import org.ixrotor.bacnet4j.util.ByteQueue;

/**
 * One write of a command object's action list. The property value travels framed in [4] and reads
 * as the type the property list gives the property.
 */
public class ActionCommand extends BaseType {
    private final ObjectIdentifier deviceIdentifier;
    private final ObjectIdentifier objectIdentifier;
    private final PropertyIdentifier propertyIdentifier;
    private final UnsignedInteger propertyArrayIndex;
    private final Encodable propertyValue;
    private final UnsignedInteger priority;
    private final UnsignedInteger postDelay;
    private final Boolean quitOnFailure;
    private final Boolean writeSuccessful;

    public ActionCommand(ObjectIdentifier deviceIdentifier, ObjectIdentifier objectIdentifier,
            PropertyIdentifier propertyIdentifier, UnsignedInteger propertyArrayIndex, Encodable propertyValue,
            UnsignedInteger priority, UnsignedInteger postDelay, Boolean quitOnFailure, Boolean writeSuccessful) {
        this.deviceIdentifier = deviceIdentifier;
        this.objectIdentifier = objectIdentifier;
        this.propertyIdentifier = propertyIdentifier;
        this.propertyArrayIndex = propertyArrayIndex;
        this.propertyValue = propertyValue;
        this.priority = priority;
        this.postDelay = postDelay;
        this.quitOnFailure = quitOnFailure;
        this.writeSuccessful = writeSuccessful;
    }

    public ActionCommand(ByteQueue queue) throws BACnetException {
        deviceIdentifier = readOptional(queue, ObjectIdentifier.class, 0);
        objectIdentifier = read(queue, ObjectIdentifier.class, 1);
        propertyIdentifier = read(queue, PropertyIdentifier.class, 2);
        propertyArrayIndex = readOptional(queue, UnsignedInteger.class, 3);
        propertyValue = readEncodable(queue, objectIdentifier.getObjectType(), propertyIdentifier,
                propertyArrayIndex, 4);
        priority = readOptional(queue, UnsignedInteger.class, 5);
        postDelay = readOptional(queue, UnsignedInteger.class, 6);
        quitOnFailure = read(queue, Boolean.class, 7);
        writeSuccessful = read(queue, Boolean.class, 8);
    }

    public ObjectIdentifier getDeviceIdentifier() {
        return deviceIdentifier;
    }

    public ObjectIdentifier getObjectIdentifier() {
        return objectIdentifier;
    }

    public PropertyIdentifier getPropertyIdentifier() {
        return propertyIdentifier;
    }

    public UnsignedInteger getPropertyArrayIndex() {
        return propertyArrayIndex;
    }

    public Encodable getPropertyValue() {
        return propertyValue;
    }

    public UnsignedInteger getPriority() {
        return priority;
    }

    public UnsignedInteger getPostDelay() {
        return postDelay;
    }

    public Boolean getQuitOnFailure() {
        return quitOnFailure;
    }

    public Boolean getWriteSuccessful() {
        return writeSuccessful;
    }

    @Override
    public void write(ByteQueue queue) {
        writeOptional(queue, deviceIdentifier, 0);
        write(queue, objectIdentifier, 1);
        write(queue, propertyIdentifier, 2);
        writeOptional(queue, propertyArrayIndex, 3);
        writeEncodable(queue, propertyValue, 4);
        writeOptional(queue, priority, 5);
        writeOptional(queue, postDelay, 6);
        write(queue, quitOnFailure, 7);
        write(queue, writeSuccessful, 8);
    }
}
