/* Stand-in for the BACnet stack: see README. */
package com.serotonin.bacnet4j.type.constructed;

import org.ixrotor.bacnet4j.util.ByteQueue;

public class EventLogRecord extends EncodedBody {
    public EventLogRecord(ByteQueue queue) {
        super(queue, 0);
    }
}
