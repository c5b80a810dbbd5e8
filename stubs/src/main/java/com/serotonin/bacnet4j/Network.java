/* Stand-in for the BACnet stack: see README. */
package com.serotonin.bacnet4j;

/**
 * A BACnet network: its number and the address it is reached at.
 */
public class Network {
    private final int networkNumber;
    private final String networkAddress;

    public Network(int networkNumber, String networkAddress) {
        this.networkNumber = networkNumber;
        this.networkAddress = networkAddress;
    }

    public int getNetworkNumber() {
        return networkNumber;
    }

    @Override
    public String toString() {
        return networkNumber + "@" + networkAddress;
    }
}
