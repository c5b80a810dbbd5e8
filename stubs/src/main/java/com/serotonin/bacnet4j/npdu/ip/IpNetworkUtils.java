/* Stand-in for the BACnet stack: see README. */
package com.serotonin.bacnet4j.npdu.ip;

import com.serotonin.bacnet4j.type.constructed.Address;
import com.serotonin.bacnet4j.type.primitive.OctetString;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.UnknownHostException;

/**
 * Between IP addresses and BACnet/IP MAC addresses: four bytes of IPv4 address, two of port.
 */
public class IpNetworkUtils {
    /**
     * Resolves the host; an unknown host or one without an IPv4 address throws
     * IllegalArgumentException.
     */
    public static Address toAddress(String host, int port) {
        try {
            byte[] ip = InetAddress.getByName(host).getAddress();
            if (ip.length != 4)
                throw new IllegalArgumentException("Not an IPv4 address: " + host);
            return new Address(ip, port);
        }
        catch (UnknownHostException e) {
            throw new IllegalArgumentException("Unknown host: " + host, e);
        }
    }

    public static Address toAddress(InetSocketAddress address) {
        return new Address(address.getAddress().getAddress(), address.getPort());
    }

    public static InetSocketAddress getInetSocketAddress(OctetString mac) {
        return getInetSocketAddress(mac.getBytes());
    }

    static InetSocketAddress getInetSocketAddress(byte[] mac) {
        try {
            return new InetSocketAddress(InetAddress.getByAddress(new byte[] { mac[0], mac[1], mac[2], mac[3] }),
                    (mac[4] & 0xff) << 8 | mac[5] & 0xff);
        }
        catch (UnknownHostException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public static String toIpPortString(OctetString mac) {
        InetSocketAddress address = getInetSocketAddress(mac);
        return address.getAddress().getHostAddress() + ":" + address.getPort();
    }
}
