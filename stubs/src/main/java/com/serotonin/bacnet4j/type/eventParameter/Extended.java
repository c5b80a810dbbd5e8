/* Stand-in for the BACnet stack: see README. */
package com.serotonin.bacnet4j.type.eventParameter;

import com.serotonin.bacnet4j.exception.BACnetException;

import org.ixrotor.bacnet4j.util.ByteQueue;

public class Extended extends EncodedEventParameter {
    public Extended(ByteQueue queue) throws BACnetException {
        super(9, queue);
    }
}
