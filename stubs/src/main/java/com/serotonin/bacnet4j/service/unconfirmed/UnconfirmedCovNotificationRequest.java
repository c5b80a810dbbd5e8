/* Stand-in for the BACnet stack: see README. */
package com.serotonin.bacnet4j.service.unconfirmed;

import com.serotonin.bacnet4j.LocalDevice;
import com.serotonin.bacnet4j.RemoteDevice;
import com.serotonin.bacnet4j.exception.BACnetException;
import com.serotonin.bacnet4j.type.constructed.Address;
import com.serotonin.bacnet4j.type.constructed.PropertyValue;
import com.serotonin.bacnet4j.type.constructed.SequenceOf;
import com.serotonin.bacnet4j.type.primitive.ObjectIdentifier;
import com.serotonin.bacnet4j.type.primitive.OctetString;
import com.serotonin.bacnet4j.type.primitive.UnsignedInteger;

import org.ixrotor.bacnet4j.util.ByteQueue;

/**
 * [0] subscriber process identifier, [1] initiating device, [2] monitored object, [3] time
 * remaining, [4] the values, typed by the monitored object's type.
 */
public class UnconfirmedCovNotificationRequest extends UnconfirmedRequestService {
    public static final byte TYPE_ID = 2;

    private final UnsignedInteger subscriberProcessIdentifier;
    private final ObjectIdentifier initiatingDeviceIdentifier;
    private final ObjectIdentifier monitoredObjectIdentifier;
    private final UnsignedInteger timeRemaining;
    private final SequenceOf<PropertyValue> listOfValues;

    UnconfirmedCovNotificationRequest(ByteQueue queue) throws BACnetException {
        subscriberProcessIdentifier = read(queue, UnsignedInteger.class, 0);
        initiatingDeviceIdentifier = read(queue, ObjectIdentifier.class, 1);
        monitoredObjectIdentifier = read(queue, ObjectIdentifier.class, 2);
        timeRemaining = read(queue, UnsignedInteger.class, 3);
        listOfValues = new SequenceOf<PropertyValue>();
        popStart(queue, 4);
        while (!isEndTag(queue))
            listOfValues.add(new PropertyValue(queue, monitoredObjectIdentifier.getObjectType()));
        popEnd(queue, 4);
    }

    @Override
    public byte getChoiceId() {
        return TYPE_ID;
    }

    @Override
    public void handle(LocalDevice localDevice, Address from, OctetString linkService) throws BACnetException {
        RemoteDevice d = localDevice.getRemoteDeviceCreate(initiatingDeviceIdentifier.getInstanceNumber(), from);
        localDevice.getEventHandler().fire(l -> l.covNotificationReceived(subscriberProcessIdentifier, d,
                monitoredObjectIdentifier, timeRemaining, listOfValues));
    }

    @Override
    public void write(ByteQueue queue) {
        write(queue, subscriberProcessIdentifier, 0);
        write(queue, initiatingDeviceIdentifier, 1);
        write(queue, monitoredObjectIdentifier, 2);
        write(queue, timeRemaining, 3);
        write(queue, listOfValues, 4);
    }
}
