/* Stand-in for the BACnet stack: see README. */
package com.serotonin.bacnet4j.type.eventParameter;

import com.serotonin.bacnet4j.exception.BACnetException;

import org.ixrotor.bacnet4j.util.ByteQueue;

public class UnsignedRange extends EncodedEventParameter {
    public UnsignedRange(ByteQueue queue) throws BACnetException {
        super(11, queue);
    }
}
