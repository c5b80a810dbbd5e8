/* Stand-in for the BACnet stack: see README. */
package com.serotonin.bacnet4j.type.constructed;

import org.ixrotor.bacnet4j.util.ByteQueue;

public class LogMultipleRecord extends EncodedBody {
    public LogMultipleRecord(ByteQueue queue) {
        super(queue, 0);
    }
}
