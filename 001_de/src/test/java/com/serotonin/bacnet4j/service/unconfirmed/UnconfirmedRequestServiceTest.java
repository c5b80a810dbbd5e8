package com.serotonin.bacnet4j.service.unconfirmed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.serotonin.bacnet4j.LocalDevice;
import com.serotonin.bacnet4j.RemoteDevice;
import com.serotonin.bacnet4j.event.DeviceEventAdapter;
import com.serotonin.bacnet4j.exception.BACnetException;
import com.serotonin.bacnet4j.npdu.ip.IpNetworkBuilder;
import com.serotonin.bacnet4j.npdu.ip.IpNetworkUtils;
import com.serotonin.bacnet4j.transport.Transport;
import com.serotonin.bacnet4j.type.constructed.Address;
import com.serotonin.bacnet4j.type.constructed.ServicesSupported;
import com.serotonin.bacnet4j.type.enumerated.Segmentation;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.ixrotor.bacnet4j.util.ByteQueue;
import org.junit.After;
import org.junit.Test;

public class UnconfirmedRequestServiceTest {
    private static final int PORT = 47901;

    private final LocalDevice device = device(7, "127.0.0.2");
    private final LocalDevice asker = device(9, "127.0.0.3");
    private final BlockingQueue<RemoteDevice> heard = new LinkedBlockingQueue<>();

    private static LocalDevice device(int instance, String address) {
        return new LocalDevice(instance, new Transport(new IpNetworkBuilder().withLocalBindAddress(address)
                .withBroadcast(address, 8).withPort(PORT).build()));
    }

    private static UnconfirmedRequestService create(ServicesSupported services, int choice, int... bytes)
            throws BACnetException {
        ByteQueue queue = new ByteQueue();
        for (int b : bytes)
            queue.push(b);
        return UnconfirmedRequestService.createUnconfirmedRequestService(services, (byte) choice, queue);
    }

    private void listen(LocalDevice d) {
        d.getEventHandler().addListener(new DeviceEventAdapter() {
            @Override
            public void iAmReceived(RemoteDevice remote) {
                heard.add(remote);
            }
        });
    }

    @After
    public void tearDown() {
        device.terminate();
        asker.terminate();
    }

    @Test
    public void whoIsInRangeIsAnsweredWithAnIAmToTheAsker() throws Exception {
        device.initialize();
        asker.initialize();
        listen(asker);
        Address askerAddress = IpNetworkUtils.toAddress("127.0.0.3", PORT);

        // Who-Is for instances 5 to 10, then for 8 to 10, which leaves device 7 out.
        create(device.getServicesSupported(), 8, 0x09, 5, 0x19, 10).handle(device, askerAddress, null);
        RemoteDevice answer = heard.poll(2, TimeUnit.SECONDS);
        assertEquals(7, answer.getInstanceNumber());
        assertEquals(IpNetworkUtils.toAddress("127.0.0.2", PORT), answer.getAddress());

        create(device.getServicesSupported(), 8, 0x09, 8, 0x19, 10).handle(device, askerAddress, null);
        assertNull(heard.poll(300, TimeUnit.MILLISECONDS));
    }

    @Test
    public void iAmReachesTheListenersOrTheSameDeviceIdCallback() throws Exception {
        listen(device);
        BlockingQueue<Address> sameId = new LinkedBlockingQueue<>();
        device.setSameDeviceIdCallback(sameId::add);
        Address from = IpNetworkUtils.toAddress("127.0.0.4", 47808);

        // Device 42, max APDU 1476, no segmentation, vendor 15.
        create(device.getServicesSupported(), 0, 0xC4, 0x02, 0, 0, 42, 0x22, 0x05, 0xC4, 0x91, 3, 0x21, 15)
                .handle(device, from, null);
        RemoteDevice d = heard.poll();
        assertEquals(42, d.getInstanceNumber());
        assertEquals(from, d.getAddress());
        assertEquals(15, d.getVendorIdentifier());
        assertEquals(Segmentation.noSegmentation, d.getSegmentationSupported());

        // The same I-Am from device 7, the local device's own number.
        create(device.getServicesSupported(), 0, 0xC4, 0x02, 0, 0, 7, 0x22, 0x05, 0xC4, 0x91, 3, 0x21, 15)
                .handle(device, from, null);
        assertEquals(from, sameId.poll());
        assertTrue(heard.isEmpty());
    }

    @Test
    public void aKnownChoiceTheDeviceDoesNotSupportGivesNull() throws Exception {
        for (int choice = 0; choice <= 9; choice++)
            assertNull(create(new ServicesSupported(), choice));
    }

    @Test
    public void anyOtherChoiceThrowsNamingIt() {
        for (int choice : new int[] { 10, -1 }) {
            try {
                create(device.getServicesSupported(), choice);
                fail();
            }
            catch (BACnetException e) {
                assertEquals("Unsupported unconfirmed service: " + (choice & 0xff), e.getMessage());
            }
        }
    }
}
