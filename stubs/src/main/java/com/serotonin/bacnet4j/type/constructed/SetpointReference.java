/* Stand-in for the BACnet stack: see README. */
package com.serotonin.bacnet4j.type.constructed;

import org.ixrotor.bacnet4j.util.ByteQueue;

public class SetpointReference extends EncodedBody {
    public SetpointReference(ByteQueue queue) {
        super(queue, 0);
    }
}
