package com.hivemq.edge.adapters.bacnetip.impl.bacnet;

import static com.hivemq.edge.adapters.bacnetip.impl.bacnet.BacnetBroadcastResolver.resolve;
import static org.junit.Assert.assertEquals;

import com.hivemq.edge.adapters.bacnetip.impl.bacnet.BacnetBroadcastResolver.*;

import java.util.Optional;

import org.junit.Test;

public class BacnetBroadcastResolverTest {
    private static final SubnetLookup SLASH_16 = address -> Optional.of(new LocalSubnet("10.1.255.255", 16));

    @Test
    public void resolvesConfiguredAnyAddressInterfaceAndNoInterface() {
        // A configured address is kept but takes the interface's prefix of 16.
        assertEquals(new Resolved("10.1.2.255", 16, Source.CONFIGURED), resolve("10.1.2.3", "10.1.2.255", SLASH_16));
        assertEquals(new Resolved("255.255.255.255", 24, Source.LIMITED_BROADCAST), resolve("0.0.0.0", null, SLASH_16));
        // A blank configured address gives the interface's own broadcast and prefix.
        assertEquals(new Resolved("10.1.255.255", 16, Source.INTERFACE), resolve("10.1.2.3", " ", SLASH_16));
        // When no interface is found, the configured address is used with prefix 24.
        assertEquals(new Resolved("10.1.2.255", 24, Source.NO_INTERFACE),
                resolve("10.1.2.3", "10.1.2.255", address -> Optional.empty()));
    }
}
