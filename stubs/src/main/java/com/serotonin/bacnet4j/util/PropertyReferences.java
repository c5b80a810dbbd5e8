/* Stand-in for the BACnet stack: see README. */
package com.serotonin.bacnet4j.util;

import com.serotonin.bacnet4j.type.constructed.PropertyReference;
import com.serotonin.bacnet4j.type.enumerated.PropertyIdentifier;
import com.serotonin.bacnet4j.type.primitive.ObjectIdentifier;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Properties to read, grouped by object, in the order they were added.
 */
public class PropertyReferences {
    private final Map<ObjectIdentifier, List<PropertyReference>> properties = new LinkedHashMap<>();

    public void add(ObjectIdentifier oid, PropertyReference ref) {
        properties.computeIfAbsent(oid, k -> new ArrayList<>()).add(ref);
    }

    public void add(ObjectIdentifier oid, PropertyIdentifier pid) {
        add(oid, new PropertyReference(pid));
    }

    public Map<ObjectIdentifier, List<PropertyReference>> getProperties() {
        return properties;
    }

    /**
     * The number of references.
     */
    public int size() {
        int size = 0;
        for (List<PropertyReference> refs : properties.values())
            size += refs.size();
        return size;
    }

    /**
     * The references in order, split so that no part holds more than maxPartitionSize.
     */
    public List<PropertyReferences> getPropertiesPartitioned(int maxPartitionSize) {
        List<PropertyReferences> partitions = new ArrayList<>();
        PropertyReferences partition = new PropertyReferences();
        for (Map.Entry<ObjectIdentifier, List<PropertyReference>> e : properties.entrySet()) {
            for (PropertyReference ref : e.getValue()) {
                if (partition.size() == maxPartitionSize) {
                    partitions.add(partition);
                    partition = new PropertyReferences();
                }
                partition.add(e.getKey(), ref);
            }
        }
        if (partition.size() > 0)
            partitions.add(partition);
        return partitions;
    }
}
