/* Stand-in for the BACnet stack: see README. */
package com.serotonin.bacnet4j.transport;

import com.serotonin.bacnet4j.npdu.ip.IpNetwork;

/**
 * The transport with its default settings.
 */
public class DefaultTransport extends Transport {
    public DefaultTransport(IpNetwork network) {
        super(network);
    }
}
