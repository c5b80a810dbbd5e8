/* Stand-in for the BACnet stack: see README. */
package com.serotonin.bacnet4j.type.enumerated;

import com.serotonin.bacnet4j.type.primitive.Enumerated;

import org.ixrotor.bacnet4j.util.ByteQueue;

/**
 * No constants here, unlike BACnet4J's full set.
 */
public class NodeType extends Enumerated {
    public static String nameForId(int id) {
        return nameFor(NodeType.class, id);
    }

    public NodeType(int value) {
        super(value);
    }

    public NodeType(ByteQueue queue) {
        super(queue);
    }
}
