/* Stand-in for the BACnet stack: see README. */
package com.serotonin.bacnet4j.service.unconfirmed;

import com.serotonin.bacnet4j.LocalDevice;
import com.serotonin.bacnet4j.RemoteDevice;
import com.serotonin.bacnet4j.exception.BACnetException;
import com.serotonin.bacnet4j.type.constructed.Address;
import com.serotonin.bacnet4j.type.enumerated.Segmentation;
import com.serotonin.bacnet4j.type.primitive.ObjectIdentifier;
import com.serotonin.bacnet4j.type.primitive.OctetString;
import com.serotonin.bacnet4j.type.primitive.Unsigned16;
import com.serotonin.bacnet4j.type.primitive.UnsignedInteger;

import org.ixrotor.bacnet4j.util.ByteQueue;

/**
 * The device identifier, its max APDU length, its segmentation and its vendor id, all application
 * tagged. An I-Am with the local device's own instance number goes to the same-device-id callback;
 * any other reaches the listeners with the remote device.
 */
public class IAmRequest extends UnconfirmedRequestService {
    public static final byte TYPE_ID = 0;

    private final ObjectIdentifier iAmDeviceIdentifier;
    private final UnsignedInteger maxAPDULengthAccepted;
    private final Segmentation segmentationSupported;
    private final Unsigned16 vendorId;

    public IAmRequest(ObjectIdentifier iAmDeviceIdentifier, UnsignedInteger maxAPDULengthAccepted,
            Segmentation segmentationSupported, Unsigned16 vendorId) {
        this.iAmDeviceIdentifier = iAmDeviceIdentifier;
        this.maxAPDULengthAccepted = maxAPDULengthAccepted;
        this.segmentationSupported = segmentationSupported;
        this.vendorId = vendorId;
    }

    IAmRequest(ByteQueue queue) throws BACnetException {
        iAmDeviceIdentifier = read(queue, ObjectIdentifier.class);
        maxAPDULengthAccepted = read(queue, UnsignedInteger.class);
        segmentationSupported = read(queue, Segmentation.class);
        vendorId = read(queue, Unsigned16.class);
    }

    @Override
    public byte getChoiceId() {
        return TYPE_ID;
    }

    @Override
    public void handle(LocalDevice localDevice, Address from, OctetString linkService) throws BACnetException {
        if (iAmDeviceIdentifier.getInstanceNumber() == localDevice.getInstanceNumber()) {
            localDevice.sameDeviceIdFound(from);
            return;
        }
        RemoteDevice d = localDevice.getRemoteDeviceCreate(iAmDeviceIdentifier.getInstanceNumber(), from);
        // The max APDU length is decoded but never set on the remote device in this stub; bacnet4j
        // records it along with segmentation and vendor id.
        d.setSegmentationSupported(segmentationSupported);
        d.setVendorIdentifier(vendorId.intValue());
        localDevice.getEventHandler().fire(l -> l.iAmReceived(d));
    }

    @Override
    public void write(ByteQueue queue) {
        iAmDeviceIdentifier.write(queue);
        maxAPDULengthAccepted.write(queue);
        segmentationSupported.write(queue);
        vendorId.write(queue);
    }
}
