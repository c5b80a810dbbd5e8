package de.syrazo.drivers.bacnet;

import static org.junit.Assert.*;

import com.renretec.linkserver.plugin.device.bacnet.LoopDevice;
import com.serotonin.bacnet4j.event.DeviceEventAdapter;
import com.serotonin.bacnet4j.obj.BACnetObject;
import com.serotonin.bacnet4j.type.constructed.PropertyValue;
import com.serotonin.bacnet4j.type.enumerated.*;
import com.serotonin.bacnet4j.type.primitive.ObjectIdentifier;
import com.serotonin.bacnet4j.type.primitive.Real;

import de.syrazo.drivers.api.*;
import de.syrazo.drivers.api.storage.DataPointConfigurationStorage;

import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.*;
import java.util.concurrent.*;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class BACnetDriverTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    /**
     * Filled by driver callbacks on other threads and drained by the test with timed polls.
     */
    private final BlockingQueue<String> updates = new LinkedBlockingQueue<>();
    /**
     * Written from driver threads while the test thread reads it.
     */
    private final List<String> unavailable = new CopyOnWriteArrayList<>();
    private final ScheduledExecutorService scheduler = Executors.newScheduledThreadPool(4);
    /**
     * The first value reported for each of the loop device's objects 0 to 3.
     */
    private static final String[] FIRST = { "1001/0: 21.5", "1001/1: 20.0", "1001/2: false", "1001/3: false" };
    private LoopDevice device;
    private BACnetDriver driver;
    private Path points;

    private void start(int port, String... configuration) throws Exception {
        device = new LoopDevice("127.0.0.2", port, 1001);
        Map.of("bind", "127.0.0.1", "port", "" + port, "broadcast", "127.0.0.2")
                .forEach((k, v) -> System.setProperty("bacnet.ip." + k, v));
        // One configuration entry per line. The first test reads this file back to see which
        // points the driver stored.
        points = Files.write(folder.newFile().toPath(), List.of(configuration));
        driver = new BACnetDriver();
        driver.start(new SYRAZODriverManagement(scheduler, new DataPointConfigurationStorage(points)) {
            @Override
            public void valueUpdate(DataPointIdentifier point, DataPointValue value) {
                // This string form, for example "1001/1: 25.0", is what every assertion compares
                // against.
                updates.add(point + ": " + value.value());
            }

            @Override
            public void groupUnavailable(DataPointGroupIdentifier group) {
                unavailable.add(group.getGroupName());
            }
        });
    }

    private void first(String... values) throws InterruptedException {
        Set<String> first = new HashSet<>();
        // Polls until it has as many distinct updates as expected, so repeated updates do not
        // count. Five silent seconds make requireNonNull fail the test. The sets are then
        // compared, so the order of arrival does not matter.
        while (first.size() < values.length)
            first.add(Objects.requireNonNull(updates.poll(5, TimeUnit.SECONDS)));
        assertEquals(Set.of(values), first);
    }

    @After
    public void stop() {
        // The driver is stopped before the device and the scheduler it uses.
        driver.stop();
        device.doTerminate();
        scheduler.shutdownNow();
        List.of("bind", "port", "broadcast").forEach(k -> System.clearProperty("bacnet.ip." + k));
    }

    /** The updates reported before the expected one. */
    private List<String> await(String expected) throws InterruptedException {
        List<String> before = new ArrayList<>();
        // Each poll waits up to five seconds. An update is added to the list only if it is not the
        // expected one, because the return happens first. Tests assert an empty result to show
        // that no other update came before the expected one.
        for (String u; (u = updates.poll(5, TimeUnit.SECONDS)) != null; before.add(u))
            if (u.equals(expected))
                return before;
        throw new AssertionError(expected + " not reported after " + before);
    }

    private void set(ObjectType type, int instance, float value) {
        // Changes the value on the loop device itself, not through the driver, so any report must
        // come from the driver noticing the change.
        device.getLocalDevice().getObject(new ObjectIdentifier(type, instance))
                .setProperty(PropertyIdentifier.presentValue, new Real(value));
    }

    private boolean active(int instance) {
        return BinaryPV.active.equals(device.getLocalDevice().getObject(new ObjectIdentifier(ObjectType.binaryValue,
                instance)).getProperty(PropertyIdentifier.presentValue));
    }

    private void write(String point, String value) throws Exception {
        driver.getDataPoint("1001", point).write(value);
    }

    @Test
    public void startCreatesAndStoresADataPointPerObjectOnce() throws Exception {
        start(47920, "1001/0");
        first(FIRST);
        List<String> stored = Files.readAllLines(points);
        Collections.sort(stored);
        assertEquals(List.of("1001/0", "1001/1", "1001/1001", "1001/2", "1001/3"), stored);
    }

    @Test
    public void changedValuesAreReportedUntilUnsubscribe() throws Exception {
        start(47921);
        first(FIRST);
        set(ObjectType.analogValue, 1, 25);
        // The change to 25 must be the very next update, with nothing else before it.
        assertEquals(List.of(), await("1001/1: 25.0"));
        // After object 0 is unsubscribed, its change to 30 must not appear before object 1's 26.0.
        driver.discoverer.unsubscribe(1001, 0);
        set(ObjectType.analogInput, 0, 30);
        set(ObjectType.analogValue, 1, 26);
        assertEquals(List.of(), await("1001/1: 26.0"));
    }

    @Test
    public void writeSendsTheObjectsTypeToASeenDevice() throws Exception {
        // Device 1002 never answers, and the last write below relies on that.
        start(47922, "1002/0");
        // Shares its number with analog value 1, which the data point keeps.
        BACnetObject shared = new BACnetObject(new ObjectIdentifier(ObjectType.binaryValue, 1), "Shared");
        // Present value active gives this binary object a value that differs from analog value 1's
        // 20.0.
        shared.setProperty(PropertyIdentifier.presentValue, BinaryPV.active);
        device.getLocalDevice().addObject(shared);
        first(FIRST);
        // A number written to analog point 1 comes back as the same number.
        write("1", "22.5");
        await("1001/1: 22.5");
        // "true" written to the same analog point is reported as 100.0.
        write("1", "true");
        await("1001/1: 100.0");
        // Point 2 is binary, so "true" is reported as true.
        write("2", "true");
        await("1001/2: true");
        // The write goes to device 1002, which has not been seen, so it fails.
        assertThrows(WriteFailedException.class, () -> driver.getDataPoint("1002", "0").write("true"));
    }

    @Test
    public void blindsWriteBothObjectsAndReportTheirState() throws Exception {
        // Objects 2 and 3 are configured both as plain points and as the up and down objects of a
        // blind on device 1001. A second blind on the absent device 1002 uses the same objects.
        start(47923, "1001/2", "1001/3", "1001/blind DatapointType=Blinds UpObjectID=2 DownObjectID=3",
                "1002/blind DatapointType=Blinds UpObjectID=2 DownObjectID=3");
        List<String> bothActive = new CopyOnWriteArrayList<>();
        // Records every property write after which objects 2 and 3 are both active. The test ends
        // by requiring that no such write happened.
        device.getLocalDevice().getEventHandler().addListener(new DeviceEventAdapter() {
            @Override
            public void propertyWritten(BACnetObject obj, PropertyValue pv) {
                if (active(2) && active(3))
                    bothActive.add(obj.getObjectName());
            }
        });
        // The first three reports are expected to be objects 0 and 1 plus the blind. Objects 2 and
        // 3 are not among them.
        first("1001/0: 21.5", "1001/1: 20.0", "1001/blind: stopped");
        // The blind reports on reading object 2; object 3 is read just after it.
        while (driver.discoverer.setData(1001, 3, "false") == null)
            Thread.sleep(10);
        // The blind on device 1002 cannot be written, because that device never answered.
        assertThrows(WriteFailedException.class, () -> driver.getDataPoint("1002", "blind").write("moving in"));
        write("blind", "moving in");
        await("1001/blind: moving in");
        // "sideways" is not one of the blind's states, so no update may arrive within 1.5 seconds.
        write("blind", "sideways");
        assertNull(updates.poll(1500, TimeUnit.MILLISECONDS));
        write("blind", "moving out");
        await("1001/blind: moving out");
        write("blind", "stopped");
        await("1001/blind: stopped");
        assertEquals(List.of(), bothActive);
    }

    @Test
    public void stopMarksGroupsUnavailableAndFreesThePort() throws Exception {
        start(47924);
        first(FIRST);
        driver.stop();
        // Stopping reports device 1001's group as unavailable, exactly once.
        assertEquals(List.of("1001"), unavailable);
        // newScheduledThreadPool returns a ThreadPoolExecutor subclass whose queued tasks are
        // futures, so every task the driver left scheduled must be cancelled.
        assertTrue(((ThreadPoolExecutor) scheduler).getQueue().stream().allMatch(t -> ((Future<?>) t).isCancelled()));
        // Binding the same address and port succeeds only if the driver released its socket.
        new DatagramSocket(new InetSocketAddress("127.0.0.1", 47924)).close();
    }
}
