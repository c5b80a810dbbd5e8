/* Stand-in for the BACnet stack: see README. */
package com.serotonin.bacnet4j.service.unconfirmed;

import com.serotonin.bacnet4j.LocalDevice;
import com.serotonin.bacnet4j.exception.BACnetException;
import com.serotonin.bacnet4j.type.constructed.Address;
import com.serotonin.bacnet4j.type.constructed.DateTime;
import com.serotonin.bacnet4j.type.primitive.OctetString;

import org.ixrotor.bacnet4j.util.ByteQueue;

/**
 * The date and time to set; the UTC request is the same with another choice.
 */
public class TimeSynchronizationRequest extends UnconfirmedRequestService {
    public static final byte TYPE_ID = 6;

    private final DateTime time;

    TimeSynchronizationRequest(ByteQueue queue) throws BACnetException {
        time = new DateTime(queue);
    }

    @Override
    public byte getChoiceId() {
        return TYPE_ID;
    }

    @Override
    public void handle(LocalDevice localDevice, Address from, OctetString linkService) throws BACnetException {
        boolean utc = getChoiceId() == UTCTimeSynchronizationRequest.TYPE_ID;
        localDevice.getEventHandler().fire(l -> l.synchronizeTime(time, utc));
    }

    @Override
    public void write(ByteQueue queue) {
        time.write(queue);
    }
}
