/* Stand-in for the BACnet stack: see README. */
package com.serotonin.bacnet4j.type.eventParameter;

import com.serotonin.bacnet4j.exception.BACnetException;

import org.ixrotor.bacnet4j.util.ByteQueue;

public class BufferReady extends EncodedEventParameter {
    public BufferReady(ByteQueue queue) throws BACnetException {
        super(10, queue);
    }
}
