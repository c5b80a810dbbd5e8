/* Stand-in for the BACnet stack: see README. */
package com.serotonin.bacnet4j.npdu.ip;

/**
 * Builds an IpNetwork; what is not given comes from the settings the no-argument IpNetwork reads.
 */
public class IpNetworkBuilder {
    private final IpNetwork defaults = new IpNetwork();
    private String localBindAddress = defaults.getLocalBindAddress();
    private String broadcastAddress = defaults.getBroadcastAddress();
    private int port = defaults.getPort();

    public IpNetworkBuilder withLocalBindAddress(String localBindAddress) {
        this.localBindAddress = localBindAddress;
        return this;
    }

    public IpNetworkBuilder withBroadcast(String broadcastAddress, int prefixLength) {
        this.broadcastAddress = broadcastAddress;
        return this;
    }

    public IpNetworkBuilder withPort(int port) {
        this.port = port;
        return this;
    }

    public IpNetwork build() {
        return new IpNetwork(localBindAddress, port, broadcastAddress);
    }
}
