/*
 * Builds and starts a BACnet/IP device on this machine with four objects, and keeps it answering
 * until doTerminate is called. The constructor binds a transport to the given address and port and
 * sets the model name. It then registers every object through add, and only after that calls
 * initialize. getLocalDevice hands the running device to callers that read or command its objects,
 * and getPort reports the port it was bound to.
 */
package com.renretec.linkserver.plugin.device.bacnet;

import com.serotonin.bacnet4j.LocalDevice;
import com.serotonin.bacnet4j.npdu.ip.IpNetworkBuilder;
import com.serotonin.bacnet4j.obj.BACnetObject;
import com.serotonin.bacnet4j.transport.Transport;
import com.serotonin.bacnet4j.type.Encodable;
import com.serotonin.bacnet4j.type.constructed.PriorityArray;
import com.serotonin.bacnet4j.type.constructed.StatusFlags;
import com.serotonin.bacnet4j.type.enumerated.BinaryPV;
import com.serotonin.bacnet4j.type.enumerated.EngineeringUnits;
import com.serotonin.bacnet4j.type.enumerated.EventState;
import com.serotonin.bacnet4j.type.enumerated.ObjectType;
import com.serotonin.bacnet4j.type.enumerated.PropertyIdentifier;
import com.serotonin.bacnet4j.type.primitive.Boolean;
import com.serotonin.bacnet4j.type.primitive.CharacterString;
import com.serotonin.bacnet4j.type.primitive.ObjectIdentifier;
import com.serotonin.bacnet4j.type.primitive.Real;

import java.io.IOException;

/**
 * A BACnet device on this machine that listens at address:port, for runs and tests: an analog
 * input, an analog value and two binary values, the last three commandable.
 */
public class LoopDevice {

    /**
     * Instance number used by the two-argument constructor.
     */
    public static final int DEFAULT_INSTANCE = 1001;

    private final LocalDevice localDevice;
    private final int port;

    public LoopDevice(String address, int port) throws IOException {
        this(address, port, DEFAULT_INSTANCE);
    }

    /**
     * The device is started here and answers until doTerminate.
     */
    public LoopDevice(String address, int port, int instance) throws IOException {
        this.port = port;
        // The broadcast address is the bind address itself with a 32-bit prefix, so the device's
        // network covers only that one host address.
        localDevice = new LocalDevice(instance, new Transport(new IpNetworkBuilder().withLocalBindAddress(address)
                .withBroadcast(address, 32).withPort(port).build()));
        localDevice.getConfiguration().setProperty(PropertyIdentifier.modelName, new CharacterString("LoopDevice"));
        add(ObjectType.analogInput, 0, "Temperature", new Real(21.5f), EngineeringUnits.degreesCelsius);
        add(ObjectType.analogValue, 1, "Setpoint", new Real(20f), EngineeringUnits.degreesCelsius);
        add(ObjectType.binaryValue, 2, "Blind up", BinaryPV.inactive, null);
        add(ObjectType.binaryValue, 3, "Blind down", BinaryPV.inactive, null);
        // Runs last, so that all four objects and the model name are in place before the device
        // starts.
        localDevice.initialize();
    }

    /**
     * Gives every object a present value, a description derived from its name, all four status
     * flags cleared, a normal event state and in-service status. For example, "Setpoint" gets the
     * description "Setpoint of the loop device".
     */
    private void add(ObjectType type, int instance, String name, Encodable presentValue, EngineeringUnits units) {
        BACnetObject object = new BACnetObject(new ObjectIdentifier(type, instance), name);
        object.setProperty(PropertyIdentifier.presentValue, presentValue);
        object.setProperty(PropertyIdentifier.description, new CharacterString(name + " of the loop device"));
        object.setProperty(PropertyIdentifier.statusFlags, new StatusFlags(false, false, false, false));
        object.setProperty(PropertyIdentifier.eventState, EventState.normal);
        object.setProperty(PropertyIdentifier.outOfService, new Boolean(false));
        // Only the analog objects pass units; the binary values pass null and get no units
        // property.
        if (units != null)
            object.setProperty(PropertyIdentifier.units, units);
        // The values are commanded by priority; with all priorities relinquished they fall back to
        // the value they start with.
        if (!type.equals(ObjectType.analogInput)) {
            object.setProperty(PropertyIdentifier.priorityArray, new PriorityArray());
            // The starting value doubles as the relinquish default, so for example the setpoint
            // returns to 20 once every priority is released.
            object.setProperty(PropertyIdentifier.relinquishDefault, presentValue);
        }
        localDevice.addObject(object);
    }

    public LocalDevice getLocalDevice() {
        return localDevice;
    }

    public int getPort() {
        return port;
    }

    public void doTerminate() {
        localDevice.terminate();
    }
}
