/*
 * JUnit test that discovers BACnet devices over the loopback broadcast address and reads every
 * property of every object they expose. setUp starts a local device on port 47811 with an event
 * listener, creates a LoopDevice for port 47812, then broadcasts Who-Is and waits for I-Am
 * replies. The listener callback fills remoteDevices and wakes the waiting test thread through
 * this instance's monitor, the state shared between the two threads. The test then reads each
 * device's object list, fetches all their properties in one request and converts them with
 * BacnetUtils.variableDefinitionsFor, and tearDown terminates both devices.
 */
package com.renretec.linkserver.plugin.device.bacnet;

import com.serotonin.bacnet4j.LocalDevice;
import com.serotonin.bacnet4j.RemoteDevice;
import com.serotonin.bacnet4j.RemoteObject;
import com.serotonin.bacnet4j.event.DeviceEventListener;
import com.serotonin.bacnet4j.exception.BACnetException;
import com.serotonin.bacnet4j.obj.BACnetObject;
import com.serotonin.bacnet4j.service.confirmed.ReinitializeDeviceRequest;
import com.serotonin.bacnet4j.service.unconfirmed.WhoIsRequest;
import com.serotonin.bacnet4j.type.Encodable;
import com.serotonin.bacnet4j.type.constructed.Choice;
import com.serotonin.bacnet4j.type.constructed.DateTime;
import com.serotonin.bacnet4j.type.constructed.PropertyValue;
import com.serotonin.bacnet4j.type.constructed.SequenceOf;
import com.serotonin.bacnet4j.type.constructed.TimeStamp;
import com.serotonin.bacnet4j.type.enumerated.EventState;
import com.serotonin.bacnet4j.type.enumerated.EventType;
import com.serotonin.bacnet4j.type.enumerated.MessagePriority;
import com.serotonin.bacnet4j.type.enumerated.NotifyType;
import com.serotonin.bacnet4j.type.notificationParameters.NotificationParameters;
import com.serotonin.bacnet4j.type.primitive.CharacterString;
import com.serotonin.bacnet4j.type.primitive.ObjectIdentifier;
import com.serotonin.bacnet4j.type.primitive.UnsignedInteger;
import com.serotonin.bacnet4j.util.PropertyReferences;
import com.serotonin.bacnet4j.util.PropertyValues;
import com.renretec.aggregate.common.context.ContextException;
import com.renretec.aggregate.common.device.DeviceException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class TestBacnet {

    /**
     * Broadcast address on the loopback network, given to both the local device and the loop
     * device so the Who-Is broadcast can reach it.
     */
    public static String BROADCAST_ADDRESS = "127.0.0.255";
    private LoopDevice loopDevice;
    private LocalDevice localDevice;
    /**
     * Filled from the listener's iAmReceived callback and read by the test thread after doDiscover
     * returns; entries are not checked for duplicates, so a device that answers twice appears
     * twice.
     */
    final List<RemoteDevice> remoteDevices = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // The local device goes first so its listener is in place before any I-Am can arrive; the
        // loop device must exist before doDiscover, which sends to its port.
        initLocalDevice();
        loopDevice = new LoopDevice(BROADCAST_ADDRESS, 47812);
        doDiscover(); // initialize remoteDevices list
    }

    @After
    public void tearDown() {
        // Each reference is null-checked because setUp may fail before assigning it; the local
        // device is terminated first, then the loop device.
        if (localDevice != null) {
            localDevice.terminate();
        }
        if (loopDevice != null) {
            System.out.println("Cleanup loopDevice");
            loopDevice.doTerminate();
            System.out.println();
        }
    }

    @Test
    public void convertPropertiesToVariableDefinitions() throws BACnetException, IllegalAccessException {
        // With no devices discovered the loop body never runs and the test passes without reading
        // anything.
        for (RemoteDevice d : remoteDevices) {
            List<ObjectIdentifier> remoteObjectsIds = BacnetUtils.readObjectList(localDevice, d);
            PropertyReferences refs = BacnetUtils.fetchAllPropertiesReferences(remoteObjectsIds);
            System.out.println("Start read properties");
            long start = System.currentTimeMillis();

            // All properties of every object on the device are requested through one
            // readProperties call, and only that call is timed.
            PropertyValues pvs = localDevice.readProperties(d, refs);
            System.out.println(String.format("Properties read done in %d ms", System.currentTimeMillis() - start));

            // The returned definitions are not checked; the test fails only if a read or the
            // conversion throws.
            BacnetUtils.variableDefinitionsFor(pvs);
        }
        System.out.println("Remote devices done...");
    }


    /**
     * Discover test method. Called automatically.
     *
     * @throws Exception
     */
    public void doDiscover() throws Exception {
        // Send the broadcast
        System.out.println("Send Broadcast WhoIsRequest() ");
        // Who-Is with both limits null carries no instance range, so every device that hears it
        // should answer with I-Am; the broadcast goes to the loop device's port.
        localDevice.sendBroadcast(loopDevice.getPort(), new WhoIsRequest(null, null));

        // Wait for timeout length.
        synchronized (this) {
            long start = System.currentTimeMillis();
            int timeout = 2000;
            // wait needs this object's monitor, which the listener notifies through
            // TestBacnet.this; it returns at the first notifyAll after an I-Am, or after 2000 ms
            // if none arrives, and the printed elapsed time shows which.
            wait(timeout);
            System.out.println(" waited for iAmReceived: " + (System.currentTimeMillis() - start) + " ms");
        }

    }

    private void initLocalDevice() throws IOException, ContextException, DeviceException {
        localDevice = new LocalDevice(1234, BROADCAST_ADDRESS);
        // Port 47811 keeps the local device apart from the loop device on 47812; both the port and
        // the listener are set before initialize().
        localDevice.setPort(47811);
        localDevice.getEventHandler().addListener(new DeviceEventListener() {
            @Override
            public void listenerException(Throwable e) {
                System.out.println("BacnetTest listenerException");
            }

            @Override
            public void iAmReceived(RemoteDevice d) {
                System.out.println("BacnetTest iAmReceived");
                // The device is added before notifying, so the test thread woken in doDiscover
                // already sees it in the list.
                remoteDevices.add(d);
                // Synchronizing on TestBacnet.this rather than on the listener object is required:
                // notifyAll must be called on the same object doDiscover waits on, while holding
                // its monitor.
                synchronized (TestBacnet.this) {
                    TestBacnet.this.notifyAll();
                }
            }

            @Override
            public boolean allowPropertyWrite(BACnetObject obj, PropertyValue pv) {
                System.out.println("BacnetTest allowPropertyWrite");
                // Every write to a local object is accepted.
                return true;
            }

            @Override
            public void propertyWritten(BACnetObject obj, PropertyValue pv) {
                System.out.println("BacnetTest propertyWritten");
            }

            @Override
            public void iHaveReceived(RemoteDevice d, RemoteObject o) {
                System.out.println("BacnetTest iHaveReceived");
            }

            @Override
            public void covNotificationReceived(UnsignedInteger subscriberProcessIdentifier,
                    RemoteDevice initiatingDevice, ObjectIdentifier monitoredObjectIdentifier,
                    UnsignedInteger timeRemaining, SequenceOf<PropertyValue> listOfValues) {
                System.out.println("BacnetTest covNotificationReceived");
            }

            @Override
            public void eventNotificationReceived(UnsignedInteger processIdentifier, RemoteDevice initiatingDevice,
                    ObjectIdentifier eventObjectIdentifier, TimeStamp timeStamp, UnsignedInteger notificationClass,
                    UnsignedInteger priority, EventType eventType, CharacterString messageText, NotifyType notifyType,
                    com.serotonin.bacnet4j.type.primitive.Boolean ackRequired, EventState fromState, EventState toState,
                    NotificationParameters eventValues) {
                System.out.println("BacnetTest eventNotificationReceived");
            }

            @Override
            public void textMessageReceived(RemoteDevice textMessageSourceDevice, Choice messageClass,
                    MessagePriority messagePriority, CharacterString message) {
                System.out.println("BacnetTest textMessageReceived");
            }

            @Override
            public void privateTransferReceived(UnsignedInteger vendorId, UnsignedInteger serviceNumber,
                    Encodable serviceParameters) {
                System.out.println("BacnetTest privateTransferReceived");
            }

            @Override
            public void reinitializeDevice(ReinitializeDeviceRequest.ReinitializedStateOfDevice reinitializedStateOfDevice) {
                System.out.println("BacnetTest reinitializeDevice");
            }

            @Override
            public void synchronizeTime(DateTime dateTime, boolean utc) {
                System.out.println("BacnetTest synchronizeTime");
            }
        });
        localDevice.initialize();
    }
}
