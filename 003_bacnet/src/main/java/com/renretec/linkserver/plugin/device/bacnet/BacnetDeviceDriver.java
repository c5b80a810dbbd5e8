/*
 * connect must run first. It builds the local device from the context's settings and broadcasts a
 * Who-Is for one instance number. It then waits for that device's I-Am, and the two devices it
 * stores serve every later read, write and listing. All remote calls go through BacnetUtils
 * helpers and send through the local device. Their BACnet failures become DeviceExceptions naming
 * the remote instance. Functions are looked up by name in a map that the constructor fills.
 * disconnect terminates the local device and is called on each failed connect.
 */
package com.renretec.linkserver.plugin.device.bacnet;

import com.serotonin.bacnet4j.LocalDevice;
import com.serotonin.bacnet4j.RemoteDevice;
import com.serotonin.bacnet4j.event.DeviceEventAdapter;
import com.serotonin.bacnet4j.exception.BACnetException;
import com.serotonin.bacnet4j.service.acknowledgement.ReadPropertyAck;
import com.serotonin.bacnet4j.service.confirmed.ReadPropertyRequest;
import com.serotonin.bacnet4j.service.confirmed.WritePropertyRequest;
import com.serotonin.bacnet4j.service.unconfirmed.WhoIsRequest;
import com.serotonin.bacnet4j.type.Encodable;
import com.serotonin.bacnet4j.type.enumerated.PropertyIdentifier;
import com.serotonin.bacnet4j.type.primitive.ObjectIdentifier;
import com.serotonin.bacnet4j.type.primitive.UnsignedInteger;
import com.serotonin.bacnet4j.util.PropertyReferences;
import com.renretec.aggregate.common.context.ContextException;
import com.renretec.aggregate.common.context.VariableDefinition;
import com.renretec.aggregate.common.datatable.DataTable;
import com.renretec.aggregate.common.device.DeviceAssetDefinition;
import com.renretec.aggregate.common.device.DeviceContext;
import com.renretec.aggregate.common.device.DeviceDriver;
import com.renretec.aggregate.common.device.DeviceException;
import com.renretec.aggregate.common.device.DisconnectionException;
import com.renretec.linkserver.plugin.device.bacnet.converting.DriverFormatConverter;
import com.renretec.linkserver.plugin.device.bacnet.functions.DriverFunction;
import com.renretec.linkserver.plugin.device.bacnet.functions.ReadPropertyMultiple;

import java.io.IOException;
import java.text.MessageFormat;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Serves one remote BACnet device to the host: its objects as assets, their properties as
 * variables, and the driver's functions. The device is found by Who-Is from a local device that
 * the settings describe.
 */
public class BacnetDeviceDriver implements DeviceDriver {

    /**
     * Setting names read by connect. REMOTE_DEVICE_INSTANCE is the only one passed without a
     * default.
     */
    public static final String LOCAL_DEVICE_ID = "localDeviceId";
    public static final String LOCAL_PORT = "localPort";
    public static final String BROADCAST_ADDRESS = "broadcastAddress";
    public static final String REMOTE_DEVICE_INSTANCE = "remoteDeviceInstance";
    public static final String REMOTE_PORT = "remotePort";
    public static final String TIMEOUT = "timeout";

    private final DeviceContext context;
    /**
     * Filled once in the constructor and keyed by each function's own name.
     */
    private final Map<String, DriverFunction> functions = new HashMap<String, DriverFunction>();
    /**
     * Null until connect runs. remoteDevice stays null when no answer arrives.
     */
    private LocalDevice localDevice;
    private RemoteDevice remoteDevice;

    public BacnetDeviceDriver(DeviceContext context) {
        this.context = context;
        context.setDriver(this);
        // BacnetUtils registers the converters, so it is loaded before the formats of a function,
        // which reach it while they are built.
        BacnetUtils.LOGGER.debug(BacnetUtils.CONVERTERS.size() + " converters registered");
        DriverFunction readPropertyMultiple = new ReadPropertyMultiple();
        functions.put(readPropertyMultiple.getName(), readPropertyMultiple);
    }

    private String setting(String name, String defaultValue) {
        return context.getSetting(name, defaultValue);
    }

    public LocalDevice getLocalDevice() {
        return localDevice;
    }

    public RemoteDevice getRemoteDevice() {
        return remoteDevice;
    }

    @Override
    public void connect() throws DeviceException {
        // The instance must parse as an int. Otherwise connect fails with NumberFormatException
        // before any local device exists.
        int instance = Integer.parseInt(setting(REMOTE_DEVICE_INSTANCE, null));
        String broadcast = setting(BROADCAST_ADDRESS, "127.255.255.255");
        String localPort = setting(LOCAL_PORT, "47809");
        String remotePort = setting(REMOTE_PORT, "47808");
        // The defaults are local device ID 1234 and broadcast 127.255.255.255.
        localDevice = new LocalDevice(Integer.parseInt(setting(LOCAL_DEVICE_ID, "1234")), broadcast);
        localDevice.setPort(Integer.parseInt(localPort));
        // The listener runs on the local device's threads, and the queue hands the first matching
        // answer to the waiting thread.
        BlockingQueue<RemoteDevice> answers = new LinkedBlockingQueue<RemoteDevice>();
        localDevice.getEventHandler().addListener(new DeviceEventAdapter() {
            @Override
            public void iAmReceived(RemoteDevice d) {
                // I-Am messages from any other instance are ignored, so only the requested device
                // ends the wait.
                if (d.getInstanceNumber() == instance)
                    answers.add(d);
            }
        });
        try {
            localDevice.initialize();
            // Using the instance as both the low and the high limit asks only that device to
            // answer.
            UnsignedInteger range = new UnsignedInteger(instance);
            // The request goes to the remote port, by default 47808, while the local device uses
            // 47809.
            localDevice.sendBroadcast(Integer.parseInt(remotePort), new WhoIsRequest(range, range));
            // poll returns null after the timeout, which defaults to 3000 ms.
            remoteDevice = answers.poll(Long.parseLong(setting(TIMEOUT, "3000")), TimeUnit.MILLISECONDS);
        } catch (IOException | BACnetException e) {
            // The local device is terminated before the exception leaves, so a failed connect does
            // not keep it running.
            disconnect();
            throw new DeviceException(e.getMessage(), e);
        } catch (InterruptedException e) {
            // The interrupt flag is restored. remoteDevice stays null, so the check below
            // disconnects and throws.
            Thread.currentThread().interrupt();
        }
        // This check covers both a timeout and an interrupt.
        if (remoteDevice == null) {
            disconnect();
            throw new DisconnectionException(MessageFormat.format(Lres.get().getString("noAnswer"),
                    String.valueOf(instance), localPort, broadcast, remotePort));
        }
    }

    // One group per object type, holding one asset per object.
    @Override
    public List<DeviceAssetDefinition> readAssets() throws DeviceException {
        LinkedList<DeviceAssetDefinition> groups = new LinkedList<DeviceAssetDefinition>();
        try {
            // Each asset is named by its instance number and described by the identifier's text.
            // It goes into the group that getOrAddTypeGroup finds or adds for its type.
            for (ObjectIdentifier oid : BacnetUtils.readObjectList(localDevice, remoteDevice))
                BacnetUtils.getOrAddTypeGroup(groups, oid.getObjectType()).getChildren()
                        .add(new DeviceAssetDefinition(String.valueOf(oid.getInstanceNumber()), oid.toString()));
        } catch (BACnetException e) {
            throw failed(e);
        }
        return groups;
    }

    // All properties of the enabled objects: "all" where the device reads several at once, else
    // each property the standard lists for the object's type.
    @Override
    public List<VariableDefinition> readVariableDefinitions(List<DeviceAssetDefinition> assets)
            throws DeviceException {
        List<ObjectIdentifier> objects = BacnetUtils.enabledObjects(assets);
        try {
            PropertyReferences refs = BacnetUtils.specialAllPropertyReferences(localDevice, remoteDevice, objects);
            // An empty result is what makes the code fall back to listing each property.
            if (refs.size() == 0)
                refs = BacnetUtils.fetchAllPropertiesReferences(objects);
            return BacnetUtils.variableDefinitionsFor(BacnetUtils.readProperties(localDevice, remoteDevice, refs));
        } catch (BACnetException e) {
            throw failed(e);
        }
    }

    @Override
    public DataTable readVariableValue(VariableDefinition variable) throws DeviceException {
        // Each call reads the property from the remote device. The converter is chosen by the
        // runtime class of the returned value.
        Encodable value = read(variable.getName());
        DriverFormatConverter<Encodable> converter = BacnetUtils.findConverter(value.getClass());
        return converter.toTable(value, variable.getFormat());
    }

    // The table goes back to a value through the converter of the type the property holds now.
    @Override
    public void writeVariableValue(VariableDefinition variable, DataTable value) throws DeviceException {
        // Every write therefore costs a read first, and a failed read stops the write with that
        // read's exception.
        DriverFormatConverter<Encodable> converter = BacnetUtils.findConverter(read(variable.getName()).getClass());
        try {
            // No array index and no priority are sent with the value.
            localDevice.send(remoteDevice, new WritePropertyRequest(BacnetUtils.oid(variable.getName()),
                    BacnetUtils.pid(variable.getName()), null, converter.toBean(value), null));
        } catch (BACnetException e) {
            throw failed(e);
        }
    }

    private Encodable read(String variableName) throws DeviceException {
        // The variable's name carries both the object and the property identifier.
        ObjectIdentifier oid = BacnetUtils.oid(variableName);
        PropertyIdentifier pid = BacnetUtils.pid(variableName);
        try {
            // The answer to a ReadPropertyRequest is cast to its acknowledgement to get the value.
            return ((ReadPropertyAck) localDevice.send(remoteDevice, new ReadPropertyRequest(oid, pid))).getValue();
        } catch (BACnetException e) {
            throw failed(e);
        }
    }

    private DeviceException failed(BACnetException e) {
        // It reads remoteDevice's instance number, so it is meant for calls made after connect
        // found the device.
        return new DeviceException(MessageFormat.format(Lres.get().getString("requestFailed"),
                String.valueOf(remoteDevice.getInstanceNumber()), e.getMessage()), e);
    }

    @Override
    public DataTable executeFunction(String name, DataTable parameters) throws ContextException {
        DriverFunction function = functions.get(name);
        // An unknown name raises a ContextException whose message names the function.
        if (function == null)
            throw new ContextException(MessageFormat.format(Lres.get().getString("unknownFunction"), name), null);
        // The function receives the device context and the parameters, not the driver.
        return function.execute(context, parameters);
    }

    @Override
    public void disconnect() {
        // Before the first connect there is no local device, so nothing is terminated. The fields
        // are not cleared, and the next connect replaces them.
        if (localDevice != null)
            localDevice.terminate();
    }
}
