/* Stand-in for the BACnet stack: see README. */
package com.serotonin.bacnet4j.type.enumerated;

import com.serotonin.bacnet4j.type.primitive.Enumerated;

import org.ixrotor.bacnet4j.util.ByteQueue;

public class NotifyType extends Enumerated {
    public static final NotifyType alarm = new NotifyType(0);
    public static final NotifyType event = new NotifyType(1);
    public static final NotifyType ackNotification = new NotifyType(2);

    public static String nameForId(int id) {
        return nameFor(NotifyType.class, id);
    }

    public NotifyType(int value) {
        super(value);
    }

    public NotifyType(ByteQueue queue) {
        super(queue);
    }
}
