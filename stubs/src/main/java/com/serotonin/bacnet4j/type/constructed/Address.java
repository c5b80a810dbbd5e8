/* Stand-in for the BACnet stack: see README. */
package com.serotonin.bacnet4j.type.constructed;

import com.serotonin.bacnet4j.Network;
import com.serotonin.bacnet4j.type.primitive.OctetString;
import com.serotonin.bacnet4j.type.primitive.Unsigned16;

import org.ixrotor.bacnet4j.util.ByteQueue;

/**
 * A device address: a network number, 0 for the local network, and a MAC address, which on
 * BACnet/IP is the four bytes of the IP address followed by the two of the port.
 */
public class Address extends BaseType {
    private final Unsigned16 networkNumber;
    private final OctetString macAddress;

    public Address(int networkNumber, OctetString macAddress) {
        this.networkNumber = new Unsigned16(networkNumber);
        this.macAddress = macAddress;
    }

    public Address(byte[] ipAddress, int port) {
        this(0, ipAddress, port);
    }

    public Address(Network network, byte[] ipAddress, int port) {
        this(network == null ? 0 : network.getNetworkNumber(), ipAddress, port);
    }

    private Address(int networkNumber, byte[] ipAddress, int port) {
        this(networkNumber, new OctetString(new byte[] { ipAddress[0], ipAddress[1], ipAddress[2], ipAddress[3],
                (byte) (port >> 8), (byte) port }));
    }

    public Address(ByteQueue queue) {
        networkNumber = new Unsigned16(queue);
        macAddress = new OctetString(queue);
    }

    public Unsigned16 getNetworkNumber() {
        return networkNumber;
    }

    public OctetString getMacAddress() {
        return macAddress;
    }

    /**
     * The IP address in dotted form, for a BACnet/IP MAC address.
     */
    public String toIpString() {
        byte[] mac = macAddress.getBytes();
        return (mac[0] & 0xff) + "." + (mac[1] & 0xff) + "." + (mac[2] & 0xff) + "." + (mac[3] & 0xff);
    }

    public int getPort() {
        byte[] mac = macAddress.getBytes();
        return (mac[4] & 0xff) << 8 | mac[5] & 0xff;
    }

    @Override
    public void write(ByteQueue queue) {
        networkNumber.write(queue);
        macAddress.write(queue);
    }
}
