/* Stand-in for the BACnet stack: see README. */
package com.serotonin.bacnet4j.util;

import com.serotonin.bacnet4j.type.Encodable;
import com.serotonin.bacnet4j.type.constructed.ObjectPropertyReference;
import com.serotonin.bacnet4j.type.enumerated.PropertyIdentifier;
import com.serotonin.bacnet4j.type.primitive.ObjectIdentifier;
import com.serotonin.bacnet4j.type.primitive.UnsignedInteger;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Values read, each under its object, property and index; a property that could not be read holds
 * its BACnetError.
 */
public class PropertyValues implements Iterable<ObjectPropertyReference> {
    private final Map<ObjectPropertyReference, Encodable> values = new LinkedHashMap<>();

    public void add(ObjectIdentifier oid, PropertyIdentifier pid, UnsignedInteger pin, Encodable value) {
        values.put(new ObjectPropertyReference(oid, pid, pin), value);
    }

    /**
     * The value or the error held for the reference.
     */
    public Encodable getNoErrorCheck(ObjectPropertyReference opr) {
        return values.get(opr);
    }

    @Override
    public Iterator<ObjectPropertyReference> iterator() {
        return values.keySet().iterator();
    }
}
