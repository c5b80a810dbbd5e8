/*
 * Checks how createUnconfirmedRequestService turns a service choice byte into a service. It should
 * return null for choices 0 to 9 when the given ServicesSupported leaves them out. It should throw
 * a BACnetException for choices 10 and -1, and the message names the choice as an unsigned byte. A
 * LocalDevice on loopback supplies a real set of supported services, and tearDown terminates it
 * after each test.
 */
package com.serotonin.bacnet4j.service.unconfirmed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.serotonin.bacnet4j.LocalDevice;
import com.serotonin.bacnet4j.exception.BACnetException;
import com.serotonin.bacnet4j.npdu.ip.IpNetworkBuilder;
import com.serotonin.bacnet4j.transport.Transport;
import com.serotonin.bacnet4j.type.constructed.ServicesSupported;

import org.ixrotor.bacnet4j.util.ByteQueue;
import org.junit.After;
import org.junit.Test;

public class UnconfirmedRequestServiceTest {
    private final LocalDevice device = new LocalDevice(7, new Transport(new IpNetworkBuilder()
            .withLocalBindAddress("127.0.0.2").withBroadcast("127.0.0.2", 8).withPort(47901).build()));

    private static UnconfirmedRequestService create(ServicesSupported services, int choice, int... bytes)
            throws BACnetException {
        ByteQueue queue = new ByteQueue();
        for (int b : bytes)
            queue.push(b);
        // The cast keeps only the low byte, so -1 arrives as 0xff, and push likewise keeps only
        // the low byte of each int in bytes.
        return UnconfirmedRequestService.createUnconfirmedRequestService(services, (byte) choice, queue);
    }

    @After
    public void tearDown() {
        device.terminate();
    }

    @Test
    public void aKnownChoiceTheDeviceDoesNotSupportGivesNull() throws Exception {
        // A freshly built ServicesSupported is expected to enable none of these choices, so each
        // known choice from 0 through 9 must come back as null rather than throw.
        for (int choice = 0; choice <= 9; choice++)
            assertNull(create(new ServicesSupported(), choice));
    }

    @Test
    public void anyOtherChoiceThrowsNamingIt() {
        for (int choice : new int[] { 10, -1 }) {
            try {
                // The device's own services are used here, so the exception comes from the unknown
                // choice and not from a missing service.
                create(device.getServicesSupported(), choice);
                fail();
            }
            catch (BACnetException e) {
                // The expected text masks the choice: 10 shows as 10, and -1 (byte 0xff) shows as
                // 255.
                assertEquals("Unsupported unconfirmed service: " + (choice & 0xff), e.getMessage());
            }
        }
    }
}
