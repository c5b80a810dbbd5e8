/* Stand-in for the BACnet stack: see README. */
package com.serotonin.bacnet4j.type.eventParameter;

import com.serotonin.bacnet4j.exception.BACnetException;

import org.ixrotor.bacnet4j.util.ByteQueue;

public class ChangeOfBitString extends EncodedEventParameter {
    public ChangeOfBitString(ByteQueue queue) throws BACnetException {
        super(0, queue);
    }
}
