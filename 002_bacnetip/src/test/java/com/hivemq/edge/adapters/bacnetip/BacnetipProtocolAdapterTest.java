package com.hivemq.edge.adapters.bacnetip;

import static org.junit.Assert.*;

import com.hivemq.adapter.sdk.api.AdapterHost;
import com.renretec.linkserver.plugin.device.bacnet.LoopDevice;

import java.io.*;
import java.net.*;
import java.util.*;
import java.util.concurrent.TimeUnit;

import org.junit.*;

public class BacnetipProtocolAdapterTest {
    private final ByteArrayOutputStream log = new ByteArrayOutputStream();
    /**
     * Kept so tearDown can restore stderr after the redirect.
     */
    private final PrintStream err = System.err;
    private AdapterHost host;
    private LoopDevice device;

    private AdapterHost host(int port, String... tags) throws Exception {
        // Also stored in the host field, which tearDown stops.
        return host = new AdapterHost("""
                {"id": "a", "config": {"host": "127.0.0.1", "port": %d, "deviceId": 4711,
                 "subnetBroadcastAddress": "127.0.0.2", "bacnetIpToMqtt": {"publishChangedDataOnly": true}},
                 "tags": [%s]}""".formatted(port, String.join(",", tags)));
    }

    /**
     * An empty ip leaves deviceIpAddress blank. Only the override test passes an address with a
     * port.
     */
    private static String tag(String name, int device, String type, int object, String property, String ip) {
        return """
                {"name": "%s", "definition": {"deviceInstanceNumber": %d, "objectType": "%s",
                 "objectInstanceNumber": %d, "propertyType": "%s", "deviceIpAddress": "%s"}}"""
                .formatted(name, device, type, object, property, ip);
    }

    private Map<String, Object> values(int n) throws InterruptedException {
        Map<String, Object> values = new HashMap<>();
        // Polls up to 50 times, sleeping 100 ms after each poll, so about five seconds. It stops
        // early once n tag names are seen and otherwise returns what it has, so a shortfall shows
        // up as a map mismatch.
        for (int i = 0; i < 50 && values.size() < n; i++, Thread.sleep(100))
            values.putAll(host.poll());
        return values;
    }

    private void printed(String start) throws InterruptedException {
        // Lines before the match are consumed. Successive calls must therefore follow the order of
        // printing, and five silent seconds fail the test.
        for (String line; (line = host.printed.poll(5, TimeUnit.SECONDS)) != null; )
            if (line.startsWith(start))
                return;
        fail("Not printed: " + start);
    }

    @Before
    public void setUp() {
        System.setErr(new PrintStream(log, true));
    }

    @After
    public void tearDown() {
        host.stop();
        if (device != null)
            device.doTerminate();
        System.setErr(err);
        System.clearProperty("bacnet.debug");
    }

    @Test
    public void createsTheAdapterWhosePollsFailBeforeItStarts() throws Exception {
        host(47940);
        printed("created adapter a of protocol bacnetip");
        // Before start, a poll gives null and reports that the client is not connected.
        assertNull(host.poll());
        printed("poll failed: Client is not connected");
    }

    @Test
    public void startOnATakenPortFailsAfterTheWait() throws Exception {
        // The socket holds the adapter's address and port, so start fails and returns false.
        try (DatagramSocket taken = new DatagramSocket(new InetSocketAddress("127.0.0.1", 47942))) {
            assertFalse(host(47942).start());
        }
        printed("event ERROR: Error connecting");
        printed("state DISCONNECTED");
        printed("start failed: Could not start");
    }

    @Test
    public void pollPublishesConvertedValuesOnceEach() throws Exception {
        device = new LoopDevice("127.0.0.2", 47943, 1001);
        // The "absent" tag names device 1002, which is not running, so only the other four values
        // can arrive.
        host(47943, tag("temperature", 1001, "ANALOG_INPUT", 0, "PRESENT_VALUE", ""),
                tag("units", 1001, "ANALOG_INPUT", 0, "UNITS", ""),
                tag("name", 1001, "ANALOG_INPUT", 0, "OBJECT_NAME", ""),
                tag("blind", 1001, "BINARY_VALUE", 2, "PRESENT_VALUE", ""),
                tag("absent", 1002, "ANALOG_INPUT", 0, "PRESENT_VALUE", "")).start();
        // The values arrive converted: a float, the units as the enum name, the object name, and
        // the binary state as "inactive".
        assertEquals(Map.of("temperature", 21.5f, "units", "degreesCelsius", "name", "Temperature",
                "blind", "inactive"), values(4));
        // Nothing has changed and only changed data is published, so the next poll is empty.
        assertEquals(Map.of(), host.poll());
        // The first two tags differ only in their property type, and their definitions must
        // compare unequal.
        assertNotEquals(host.getTags().get(0).getDefinition(), host.getTags().get(1).getDefinition());
    }

    @Test
    public void ipOverrideReadsOnAfterOneInstanceNumberWarning() throws Exception {
        device = new LoopDevice("127.0.0.3", 47945, 1002);
        host(47945, tag("setpoint", 77, "ANALOG_VALUE", 1, "PRESENT_VALUE", "127.0.0.3:47945")).start();
        assertEquals(Map.of("setpoint", 20f), values(1));
        host.poll();
        String warning = "OBJECT_IDENTIFIER from device at 127.0.0.3:47945 using instance number 77";
        // Splitting on the warning gives two pieces when it occurs once. The warning is logged
        // once even though several polls ran.
        assertEquals(2, log.toString().split(warning).length);
    }

    @Test
    public void deviceWithTheAdapterDeviceIdFiresAWarning() throws Exception {
        // The device uses the adapter's own device ID, 4711.
        device = new LoopDevice("127.0.0.2", 47946, 4711);
        host(47946).start();
        printed("event WARN: The BACnet device at 127.0.0.2:47946 uses the same device ID 4711");
    }

    @Test
    public void startConnectsAndStopReleasesThePort() throws Exception {
        host(47947, tag("temperature", 1001, "ANALOG_INPUT", 0, "PRESENT_VALUE", "")).start();
        printed("state CONNECTED");
        host.stop();
        printed("state DISCONNECTED");
        // Binding succeeds only if stop released the adapter's socket.
        new DatagramSocket(new InetSocketAddress("127.0.0.1", 47947)).close();
        // The same client connects again and discovers a device that came since.
        device = new LoopDevice("127.0.0.2", 47947, 1001);
        ((BacnetipProtocolAdapter) host.adapter).client.connect().join();
        // Reading the value shows that the reconnected client found device 1001.
        assertEquals(Map.of("temperature", 21.5f), values(1));
    }

    @Test
    public void debugListsTheObjectsOfANewDevice() throws Exception {
        device = new LoopDevice("127.0.0.2", 47948, 1001);
        // Set before start, so the debug listing is on when the device is discovered.
        System.setProperty("bacnet.debug", "true");
        host(47948).start();
        String object = "oid=analog input 0, currentValue=21.5";
        // Waits up to about five seconds for the object's line to appear in the log.
        for (int i = 0; i < 50 && !log.toString().contains(object); i++)
            Thread.sleep(100);
        assertTrue(log.toString().contains(object));
    }
}
