/* Stand-in for the BACnet stack: see README. */
package com.serotonin.bacnet4j.type.constructed;

import com.serotonin.bacnet4j.exception.BACnetException;
import com.serotonin.bacnet4j.type.enumerated.PropertyIdentifier;
import com.serotonin.bacnet4j.type.primitive.ObjectIdentifier;

import org.ixrotor.bacnet4j.util.ByteQueue;

/**
 * [0] object identifier, [1] the list of its property references.
 */
public class ReadAccessSpecification extends BaseType {
    private final ObjectIdentifier objectIdentifier;
    private final SequenceOf<PropertyReference> listOfPropertyReferences;

    public ReadAccessSpecification(ObjectIdentifier objectIdentifier, PropertyIdentifier pid) {
        this(objectIdentifier, new SequenceOf<PropertyReference>(new PropertyReference(pid)));
    }

    public ReadAccessSpecification(ObjectIdentifier objectIdentifier,
            SequenceOf<PropertyReference> listOfPropertyReferences) {
        this.objectIdentifier = objectIdentifier;
        this.listOfPropertyReferences = listOfPropertyReferences;
    }

    public ReadAccessSpecification(ByteQueue queue) throws BACnetException {
        objectIdentifier = read(queue, ObjectIdentifier.class, 0);
        listOfPropertyReferences = readSequenceOf(queue, PropertyReference.class, 1);
    }

    public ObjectIdentifier getObjectIdentifier() {
        return objectIdentifier;
    }

    public SequenceOf<PropertyReference> getListOfPropertyReferences() {
        return listOfPropertyReferences;
    }

    @Override
    public void write(ByteQueue queue) {
        write(queue, objectIdentifier, 0);
        write(queue, listOfPropertyReferences, 1);
    }
}
