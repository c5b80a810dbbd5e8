/* Stand-in for the BACnet stack: see README. */
package com.serotonin.bacnet4j.type.enumerated;

import com.serotonin.bacnet4j.type.primitive.Enumerated;

import org.ixrotor.bacnet4j.util.ByteQueue;

/**
 * Only operational here; BACnet4J defines further statuses.
 */
public class DeviceStatus extends Enumerated {
    public static final DeviceStatus operational = new DeviceStatus(0);

    public static String nameForId(int id) {
        return nameFor(DeviceStatus.class, id);
    }

    public DeviceStatus(int value) {
        super(value);
    }

    public DeviceStatus(ByteQueue queue) {
        super(queue);
    }
}
