/* Stand-in for the BACnet stack: see README. */
package com.serotonin.bacnet4j.service.unconfirmed;

import com.serotonin.bacnet4j.LocalDevice;
import com.serotonin.bacnet4j.RemoteDevice;
import com.serotonin.bacnet4j.RemoteObject;
import com.serotonin.bacnet4j.exception.BACnetException;
import com.serotonin.bacnet4j.type.constructed.Address;
import com.serotonin.bacnet4j.type.primitive.CharacterString;
import com.serotonin.bacnet4j.type.primitive.ObjectIdentifier;
import com.serotonin.bacnet4j.type.primitive.OctetString;

import org.ixrotor.bacnet4j.util.ByteQueue;

/**
 * The device identifier, the object identifier and the object name, all application tagged.
 */
public class IHaveRequest extends UnconfirmedRequestService {
    public static final byte TYPE_ID = 1;

    private final ObjectIdentifier deviceIdentifier;
    private final ObjectIdentifier objectIdentifier;
    private final CharacterString objectName;

    public IHaveRequest(ObjectIdentifier deviceIdentifier, ObjectIdentifier objectIdentifier,
            CharacterString objectName) {
        this.deviceIdentifier = deviceIdentifier;
        this.objectIdentifier = objectIdentifier;
        this.objectName = objectName;
    }

    IHaveRequest(ByteQueue queue) throws BACnetException {
        deviceIdentifier = read(queue, ObjectIdentifier.class);
        objectIdentifier = read(queue, ObjectIdentifier.class);
        objectName = read(queue, CharacterString.class);
    }

    @Override
    public byte getChoiceId() {
        return TYPE_ID;
    }

    @Override
    public void handle(LocalDevice localDevice, Address from, OctetString linkService) throws BACnetException {
        RemoteObject object = new RemoteObject(objectIdentifier);
        object.setObjectName(objectName.getValue());
        RemoteDevice d = localDevice.getRemoteDeviceCreate(deviceIdentifier.getInstanceNumber(), from);
        localDevice.getEventHandler().fire(l -> l.iHaveReceived(d, object));
    }

    @Override
    public void write(ByteQueue queue) {
        deviceIdentifier.write(queue);
        objectIdentifier.write(queue);
        objectName.write(queue);
    }
}
