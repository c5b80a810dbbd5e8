/* Stand-in for the BACnet stack: see README. */
package com.serotonin.bacnet4j.service.unconfirmed;

import com.serotonin.bacnet4j.LocalDevice;
import com.serotonin.bacnet4j.exception.BACnetException;
import com.serotonin.bacnet4j.obj.BACnetObject;
import com.serotonin.bacnet4j.type.constructed.Address;
import com.serotonin.bacnet4j.type.primitive.CharacterString;
import com.serotonin.bacnet4j.type.primitive.ObjectIdentifier;
import com.serotonin.bacnet4j.type.primitive.OctetString;
import com.serotonin.bacnet4j.type.primitive.UnsignedInteger;

import org.ixrotor.bacnet4j.util.ByteQueue;

/**
 * [0] low and [1] high limit of the device instances asked (optional), then [2] the object
 * identifier or [3] the object name looked for. A device in range that holds the object answers the
 * asker with an I-Have.
 */
public class WhoHasRequest extends UnconfirmedRequestService {
    public static final byte TYPE_ID = 7;

    private final UnsignedInteger deviceInstanceRangeLowLimit;
    private final UnsignedInteger deviceInstanceRangeHighLimit;
    private final ObjectIdentifier objectIdentifier;
    private final CharacterString objectName;

    WhoHasRequest(ByteQueue queue) throws BACnetException {
        deviceInstanceRangeLowLimit = readOptional(queue, UnsignedInteger.class, 0);
        deviceInstanceRangeHighLimit = readOptional(queue, UnsignedInteger.class, 1);
        objectIdentifier = readOptional(queue, ObjectIdentifier.class, 2);
        objectName = objectIdentifier == null ? read(queue, CharacterString.class, 3) : null;
    }

    @Override
    public byte getChoiceId() {
        return TYPE_ID;
    }

    @Override
    public void handle(LocalDevice localDevice, Address from, OctetString linkService) throws BACnetException {
        if (!WhoIsRequest.inRange(localDevice, deviceInstanceRangeLowLimit, deviceInstanceRangeHighLimit))
            return;
        BACnetObject object = objectIdentifier != null ? localDevice.getObject(objectIdentifier)
                : localDevice.getObject(objectName.getValue());
        if (object != null)
            localDevice.sendUnconfirmed(from, new IHaveRequest(localDevice.getConfiguration().getId(), object.getId(),
                    new CharacterString(object.getObjectName())));
    }

    @Override
    public void write(ByteQueue queue) {
        writeOptional(queue, deviceInstanceRangeLowLimit, 0);
        writeOptional(queue, deviceInstanceRangeHighLimit, 1);
        writeOptional(queue, objectIdentifier, 2);
        writeOptional(queue, objectName, 3);
    }
}
