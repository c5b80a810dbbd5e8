/* Stand-in for the BACnet stack: see README. */
package com.serotonin.bacnet4j.obj;

import com.serotonin.bacnet4j.type.Encodable;
import com.serotonin.bacnet4j.type.enumerated.ObjectType;
import com.serotonin.bacnet4j.type.enumerated.PropertyIdentifier;

/**
 * A property of an object type and the type of its value. For an array or a list property the
 * class is the class of its elements.
 */
public class PropertyTypeDefinition {
    private final ObjectType objectType;
    private final PropertyIdentifier propertyIdentifier;
    private final Class<? extends Encodable> clazz;
    private final boolean sequence;
    private final boolean required;

    public PropertyTypeDefinition(ObjectType objectType, PropertyIdentifier propertyIdentifier,
            Class<? extends Encodable> clazz, boolean sequence, boolean required) {
        this.objectType = objectType;
        this.propertyIdentifier = propertyIdentifier;
        this.clazz = clazz;
        this.sequence = sequence;
        this.required = required;
    }

    public PropertyIdentifier getPropertyIdentifier() {
        return propertyIdentifier;
    }

    public Class<? extends Encodable> getClazz() {
        return clazz;
    }

    /**
     * True for a BACnetARRAY or BACnetLIST property.
     */
    public boolean isSequence() {
        return sequence;
    }

    public boolean isRequired() {
        return required;
    }

    @Override
    public String toString() {
        return objectType + " " + propertyIdentifier + ": " + (sequence ? "sequence of " : "") + clazz.getSimpleName()
                + (required ? ", required" : ", optional");
    }
}
