/* Stand-in for the BACnet stack: see README. */
package com.serotonin.bacnet4j.obj;

import com.serotonin.bacnet4j.exception.BACnetErrorException;
import com.serotonin.bacnet4j.type.Encodable;
import com.serotonin.bacnet4j.type.constructed.PriorityArray;
import com.serotonin.bacnet4j.type.constructed.PriorityValue;
import com.serotonin.bacnet4j.type.constructed.PropertyValue;
import com.serotonin.bacnet4j.type.constructed.SequenceOf;
import com.serotonin.bacnet4j.type.enumerated.ErrorClass;
import com.serotonin.bacnet4j.type.enumerated.ErrorCode;
import com.serotonin.bacnet4j.type.enumerated.ObjectType;
import com.serotonin.bacnet4j.type.enumerated.PropertyIdentifier;
import com.serotonin.bacnet4j.type.primitive.Boolean;
import com.serotonin.bacnet4j.type.primitive.CharacterString;
import com.serotonin.bacnet4j.type.primitive.Null;
import com.serotonin.bacnet4j.type.primitive.ObjectIdentifier;
import com.serotonin.bacnet4j.type.primitive.UnsignedInteger;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * An object of a local device: the properties it holds, in the order they were set. A remote write
 * goes through {@link #writeProperty}: the identity, the object list, the status flags and the
 * priority array are read-only, as is the present value of an input that is in service; an object
 * with a priority array commands its present value by priority and falls back to its relinquish
 * default.
 */
public class BACnetObject {
    private static final List<PropertyIdentifier> READ_ONLY = List.of(PropertyIdentifier.objectIdentifier,
            PropertyIdentifier.objectType, PropertyIdentifier.objectList, PropertyIdentifier.statusFlags,
            PropertyIdentifier.priorityArray);

    private final Map<PropertyIdentifier, Encodable> properties = new ConcurrentHashMap<>();
    private final List<PropertyIdentifier> order = new ArrayList<>();

    public BACnetObject(ObjectIdentifier id, String name) {
        setProperty(PropertyIdentifier.objectIdentifier, id);
        setProperty(PropertyIdentifier.objectName, new CharacterString(name));
        setProperty(PropertyIdentifier.objectType, id.getObjectType());
    }

    public ObjectIdentifier getId() {
        return (ObjectIdentifier) properties.get(PropertyIdentifier.objectIdentifier);
    }

    public String getObjectName() {
        return properties.get(PropertyIdentifier.objectName).toString();
    }

    public Encodable getProperty(PropertyIdentifier pid) {
        return properties.get(pid);
    }

    /**
     * Sets a property here, without the checks of a remote write.
     */
    public synchronized void setProperty(PropertyIdentifier pid, Encodable value) {
        if (properties.put(pid, value) == null)
            order.add(pid);
    }

    /**
     * The properties held of a kind: all, required or optional, as the standard's list marks them.
     */
    public synchronized List<PropertyIdentifier> getPropertyIdentifiers(PropertyIdentifier which) {
        List<PropertyIdentifier> result = new ArrayList<>();
        for (PropertyIdentifier pid : order) {
            PropertyTypeDefinition def = ObjectProperties.getPropertyTypeDefinition(getId().getObjectType(), pid);
            boolean required = def != null && def.isRequired();
            if (which.equals(PropertyIdentifier.all) || which.equals(PropertyIdentifier.required) == required)
                result.add(pid);
        }
        return result;
    }

    /**
     * The value, or with an index the array's length (0) or element; errors as the standard names
     * them.
     */
    public Encodable readProperty(PropertyIdentifier pid, UnsignedInteger arrayIndex) throws BACnetErrorException {
        Encodable value = properties.get(pid);
        if (value == null)
            throw new BACnetErrorException(ErrorClass.property, ErrorCode.unknownProperty);
        if (arrayIndex == null)
            return value;
        if (!(value instanceof SequenceOf))
            throw new BACnetErrorException(ErrorClass.property, ErrorCode.propertyIsNotAnArray);
        SequenceOf<?> array = (SequenceOf<?>) value;
        int index = arrayIndex.intValue();
        if (index == 0)
            return new UnsignedInteger(array.size());
        if (index > array.size())
            throw new BACnetErrorException(ErrorClass.property, ErrorCode.invalidArrayIndex);
        return array.get(index);
    }

    public synchronized void writeProperty(PropertyValue pv) throws BACnetErrorException {
        PropertyIdentifier pid = pv.getPropertyIdentifier();
        Encodable current = properties.get(pid);
        if (current == null)
            throw new BACnetErrorException(ErrorClass.property, ErrorCode.unknownProperty);
        ObjectType type = getId().getObjectType();
        boolean input = type.equals(ObjectType.analogInput) || type.equals(ObjectType.binaryInput);
        if (READ_ONLY.contains(pid) || pv.getPropertyArrayIndex() != null
                || pid.equals(PropertyIdentifier.presentValue) && input
                        && !((Boolean) properties.get(PropertyIdentifier.outOfService)).booleanValue())
            throw new BACnetErrorException(ErrorClass.property, ErrorCode.writeAccessDenied);

        Encodable value = pv.getValue();
        PriorityArray priorities = (PriorityArray) properties.get(PropertyIdentifier.priorityArray);
        boolean commanded = pid.equals(PropertyIdentifier.presentValue) && priorities != null;
        if (!(commanded && value instanceof Null) && !current.getClass().isInstance(value))
            throw new BACnetErrorException(ErrorClass.property, ErrorCode.invalidDataType);
        if (!commanded) {
            setProperty(pid, value);
            return;
        }
        int priority = pv.getPriority() == null ? 16 : pv.getPriority().intValue();
        if (priority < 1 || priority > 16)
            throw new BACnetErrorException(ErrorClass.property, ErrorCode.valueOutOfRange);
        priorities.put(priority, value);
        Encodable presentValue = properties.get(PropertyIdentifier.relinquishDefault);
        for (PriorityValue slot : priorities) {
            if (!(slot.getValue() instanceof Null)) {
                presentValue = slot.getValue();
                break;
            }
        }
        setProperty(pid, presentValue);
    }

    @Override
    public String toString() {
        return getId() + " (" + getObjectName() + ")";
    }
}
