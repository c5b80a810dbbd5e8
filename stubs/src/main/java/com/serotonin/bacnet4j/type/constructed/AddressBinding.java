/* Stand-in for the BACnet stack: see README. */
package com.serotonin.bacnet4j.type.constructed;

import com.serotonin.bacnet4j.type.primitive.ObjectIdentifier;

import org.ixrotor.bacnet4j.util.ByteQueue;

/**
 * A device and the address it answers at.
 */
public class AddressBinding extends BaseType {
    private final ObjectIdentifier deviceObjectIdentifier;
    private final Address deviceAddress;

    public AddressBinding(ObjectIdentifier deviceObjectIdentifier, Address deviceAddress) {
        this.deviceObjectIdentifier = deviceObjectIdentifier;
        this.deviceAddress = deviceAddress;
    }

    public AddressBinding(ByteQueue queue) {
        deviceObjectIdentifier = new ObjectIdentifier(queue);
        deviceAddress = new Address(queue);
    }

    public ObjectIdentifier getDeviceObjectIdentifier() {
        return deviceObjectIdentifier;
    }

    public Address getDeviceAddress() {
        return deviceAddress;
    }

    @Override
    public void write(ByteQueue queue) {
        deviceObjectIdentifier.write(queue);
        deviceAddress.write(queue);
    }
}
