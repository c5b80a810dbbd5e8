/* Stand-in for the BACnet stack: see README. */
package com.serotonin.bacnet4j.type.constructed;

import org.ixrotor.bacnet4j.util.ByteQueue;

public class DailySchedule extends EncodedBody {
    public DailySchedule(ByteQueue queue) {
        super(queue, 0);
    }
}
