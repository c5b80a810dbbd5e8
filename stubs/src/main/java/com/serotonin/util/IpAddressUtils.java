/* Stand-in for the BACnet stack: see README. */
package com.serotonin.util;

public class IpAddressUtils {
    /**
     * The four bytes of a dotted IPv4 address.
     */
    public static byte[] toIpAddress(String address) {
        String[] parts = address.trim().split("\\.");
        if (parts.length != 4)
            throw new IllegalArgumentException("Not an IPv4 address: " + address);
        byte[] bytes = new byte[4];
        for (int i = 0; i < 4; i++) {
            int part = Integer.parseInt(parts[i]);
            if (part < 0 || part > 255)
                throw new IllegalArgumentException("Not an IPv4 address: " + address);
            bytes[i] = (byte) part;
        }
        return bytes;
    }
}
