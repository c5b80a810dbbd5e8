/* Stand-in for the BACnet stack: see README. */
package com.serotonin.bacnet4j.type.constructed;

import org.ixrotor.bacnet4j.util.ByteQueue;

public class Recipient extends EncodedBody {
    public Recipient(ByteQueue queue) {
        super(queue, 1);
    }
}
