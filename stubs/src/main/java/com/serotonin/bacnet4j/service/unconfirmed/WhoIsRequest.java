/* Stand-in for the BACnet stack: see README. */
package com.serotonin.bacnet4j.service.unconfirmed;

import com.serotonin.bacnet4j.LocalDevice;
import com.serotonin.bacnet4j.exception.BACnetException;
import com.serotonin.bacnet4j.type.constructed.Address;
import com.serotonin.bacnet4j.type.primitive.OctetString;
import com.serotonin.bacnet4j.type.primitive.UnsignedInteger;

import org.ixrotor.bacnet4j.util.ByteQueue;

/**
 * [0] low and [1] high limit of the device instances asked for; without them every device answers.
 * A device in range answers with an I-Am sent to the asker.
 */
public class WhoIsRequest extends UnconfirmedRequestService {
    public static final byte TYPE_ID = 8;

    private final UnsignedInteger deviceInstanceRangeLowLimit;
    private final UnsignedInteger deviceInstanceRangeHighLimit;

    public WhoIsRequest() {
        this(null, null);
    }

    public WhoIsRequest(UnsignedInteger deviceInstanceRangeLowLimit, UnsignedInteger deviceInstanceRangeHighLimit) {
        this.deviceInstanceRangeLowLimit = deviceInstanceRangeLowLimit;
        this.deviceInstanceRangeHighLimit = deviceInstanceRangeHighLimit;
    }

    WhoIsRequest(ByteQueue queue) throws BACnetException {
        deviceInstanceRangeLowLimit = readOptional(queue, UnsignedInteger.class, 0);
        deviceInstanceRangeHighLimit = readOptional(queue, UnsignedInteger.class, 1);
    }

    @Override
    public byte getChoiceId() {
        return TYPE_ID;
    }

    @Override
    public void handle(LocalDevice localDevice, Address from, OctetString linkService) throws BACnetException {
        if (inRange(localDevice, deviceInstanceRangeLowLimit, deviceInstanceRangeHighLimit))
            localDevice.sendUnconfirmed(from, localDevice.getIAm());
    }

    /**
     * Whether the local device's instance lies in the range, or no range is given.
     */
    static boolean inRange(LocalDevice localDevice, UnsignedInteger low, UnsignedInteger high) {
        long instance = localDevice.getInstanceNumber();
        return low == null || high == null || low.longValue() <= instance && instance <= high.longValue();
    }

    @Override
    public void write(ByteQueue queue) {
        writeOptional(queue, deviceInstanceRangeLowLimit, 0);
        writeOptional(queue, deviceInstanceRangeHighLimit, 1);
    }
}
