/* Stand-in for the BACnet stack: see README. */
package com.serotonin.bacnet4j.service.unconfirmed;

import com.serotonin.bacnet4j.exception.BACnetException;

import org.ixrotor.bacnet4j.util.ByteQueue;

public class UTCTimeSynchronizationRequest extends TimeSynchronizationRequest {
    public static final byte TYPE_ID = 9;

    UTCTimeSynchronizationRequest(ByteQueue queue) throws BACnetException {
        super(queue);
    }

    @Override
    public byte getChoiceId() {
        return TYPE_ID;
    }
}
