/* Stand-in for the BACnet stack: see README. */
package com.serotonin.bacnet4j;

import com.serotonin.bacnet4j.event.DeviceEventHandler;
import com.serotonin.bacnet4j.exception.BACnetErrorException;
import com.serotonin.bacnet4j.exception.BACnetException;
import com.serotonin.bacnet4j.exception.ErrorAPDUException;
import com.serotonin.bacnet4j.npdu.ip.IpNetworkBuilder;
import com.serotonin.bacnet4j.obj.BACnetObject;
import com.serotonin.bacnet4j.service.acknowledgement.AcknowledgementService;
import com.serotonin.bacnet4j.service.acknowledgement.ReadPropertyAck;
import com.serotonin.bacnet4j.service.acknowledgement.ReadPropertyMultipleAck;
import com.serotonin.bacnet4j.service.confirmed.ConfirmedRequestService;
import com.serotonin.bacnet4j.service.confirmed.ReadPropertyMultipleRequest;
import com.serotonin.bacnet4j.service.confirmed.ReadPropertyRequest;
import com.serotonin.bacnet4j.service.unconfirmed.IAmRequest;
import com.serotonin.bacnet4j.service.unconfirmed.UnconfirmedRequestService;
import com.serotonin.bacnet4j.transport.Transport;
import com.serotonin.bacnet4j.type.Encodable;
import com.serotonin.bacnet4j.type.constructed.Address;
import com.serotonin.bacnet4j.type.constructed.AddressBinding;
import com.serotonin.bacnet4j.type.constructed.ObjectTypesSupported;
import com.serotonin.bacnet4j.type.constructed.PropertyReference;
import com.serotonin.bacnet4j.type.constructed.ReadAccessResult;
import com.serotonin.bacnet4j.type.constructed.ReadAccessSpecification;
import com.serotonin.bacnet4j.type.constructed.SequenceOf;
import com.serotonin.bacnet4j.type.constructed.ServicesSupported;
import com.serotonin.bacnet4j.type.enumerated.DeviceStatus;
import com.serotonin.bacnet4j.type.enumerated.ErrorClass;
import com.serotonin.bacnet4j.type.enumerated.ErrorCode;
import com.serotonin.bacnet4j.type.enumerated.ObjectType;
import com.serotonin.bacnet4j.type.enumerated.PropertyIdentifier;
import com.serotonin.bacnet4j.type.enumerated.Segmentation;
import com.serotonin.bacnet4j.type.primitive.CharacterString;
import com.serotonin.bacnet4j.type.primitive.ObjectIdentifier;
import com.serotonin.bacnet4j.type.primitive.Unsigned16;
import com.serotonin.bacnet4j.type.primitive.UnsignedInteger;
import com.serotonin.bacnet4j.util.PropertyReferences;
import com.serotonin.bacnet4j.util.PropertyValues;
import com.serotonin.bacnet4j.util.RequestUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Consumer;

/**
 * The BACnet device of this program: its device object and objects, which it serves to the
 * network, and the requests it sends to remote devices.
 */
public class LocalDevice {
    private static final int MAX_APDU_LENGTH = 1476;
    private static final int MAX_READ_MULTIPLE_REFERENCES_NONSEGMENTED = 64;
    private static final int MAX_READ_MULTIPLE_REFERENCES_SEGMENTED = 256;
    /**
     * The instance number that stands for the device that receives the request.
     */
    private static final int WILDCARD_INSTANCE = 4194303;

    private final Transport transport;
    private final BACnetObject configuration;
    private final Map<ObjectIdentifier, BACnetObject> objects = new ConcurrentHashMap<>();
    private final Map<Integer, RemoteDevice> remoteDevices = new ConcurrentHashMap<>();
    private final DeviceEventHandler eventHandler = new DeviceEventHandler();
    private volatile Consumer<Address> sameDeviceIdCallback;
    private volatile boolean initialized;

    public LocalDevice(int deviceId, Transport transport) {
        this.transport = transport;
        transport.setLocalDevice(this);
        ServicesSupported services = new ServicesSupported();
        services.setReadProperty(true);
        services.setReadPropertyMultiple(true);
        services.setWriteProperty(true);
        services.setReinitializeDevice(true);
        services.setIAm(true);
        services.setIHave(true);
        services.setUnconfirmedCovNotification(true);
        services.setUnconfirmedEventNotification(true);
        services.setUnconfirmedPrivateTransfer(true);
        services.setUnconfirmedTextMessage(true);
        services.setTimeSynchronization(true);
        services.setWhoHas(true);
        services.setWhoIs(true);
        services.setUtcTimeSynchronization(true);
        ObjectTypesSupported types = new ObjectTypesSupported();
        types.set(ObjectType.device, true);

        configuration = new BACnetObject(new ObjectIdentifier(ObjectType.device, deviceId), "Device " + deviceId);
        configuration.setProperty(PropertyIdentifier.systemStatus, DeviceStatus.operational);
        configuration.setProperty(PropertyIdentifier.vendorName, new CharacterString("BACnet stand-in"));
        // This stub sets the vendor identifier to 0, where bacnet4j's LocalDevice gives the device
        // object the library's own registered vendor identifier.
        configuration.setProperty(PropertyIdentifier.vendorIdentifier, new Unsigned16(0));
        configuration.setProperty(PropertyIdentifier.modelName, new CharacterString("LocalDevice"));
        configuration.setProperty(PropertyIdentifier.firmwareRevision, new CharacterString("1"));
        configuration.setProperty(PropertyIdentifier.applicationSoftwareVersion, new CharacterString("1"));
        configuration.setProperty(PropertyIdentifier.protocolVersion, new UnsignedInteger(1));
        configuration.setProperty(PropertyIdentifier.protocolRevision, new UnsignedInteger(14));
        configuration.setProperty(PropertyIdentifier.protocolServicesSupported, services);
        configuration.setProperty(PropertyIdentifier.protocolObjectTypesSupported, types);
        configuration.setProperty(PropertyIdentifier.objectList, new SequenceOf<ObjectIdentifier>(configuration.getId()));
        configuration.setProperty(PropertyIdentifier.maxApduLengthAccepted, new UnsignedInteger(MAX_APDU_LENGTH));
        // This stub says no segmentation and has no code to segment, where bacnet4j's device
        // object supports segmentation both ways.
        configuration.setProperty(PropertyIdentifier.segmentationSupported, Segmentation.noSegmentation);
        configuration.setProperty(PropertyIdentifier.apduTimeout, new UnsignedInteger(transport.getTimeout()));
        // This stub gives 0 retries whatever the transport does, where bacnet4j sets this property
        // from the transport's retry count.
        configuration.setProperty(PropertyIdentifier.numberOfApduRetries, new UnsignedInteger(0));
        configuration.setProperty(PropertyIdentifier.deviceAddressBinding, new SequenceOf<AddressBinding>());
        configuration.setProperty(PropertyIdentifier.databaseRevision, new UnsignedInteger(0));
    }

    /**
     * A device on every local address, which broadcasts to the given address.
     */
    public LocalDevice(int deviceId, String broadcastAddress) {
        this(deviceId, new Transport(new IpNetworkBuilder().withLocalBindAddress("0.0.0.0")
                .withBroadcast(broadcastAddress, 24).build()));
    }

    /**
     * Takes effect at initialize.
     */
    public void setPort(int port) {
        transport.getNetwork().setPort(port);
    }

    public synchronized void initialize() throws IOException {
        transport.initialize();
        initialized = true;
    }

    public boolean isInitialized() {
        return initialized;
    }

    /**
     * Releases the network; harmless on a device that never started.
     */
    public synchronized void terminate() {
        transport.terminate();
        initialized = false;
    }

    public DeviceEventHandler getEventHandler() {
        return eventHandler;
    }

    public int getInstanceNumber() {
        return configuration.getId().getInstanceNumber();
    }

    /**
     * The device object.
     */
    public BACnetObject getConfiguration() {
        return configuration;
    }

    public ServicesSupported getServicesSupported() {
        return (ServicesSupported) configuration.getProperty(PropertyIdentifier.protocolServicesSupported);
    }

    //
    // Objects
    //
    public void addObject(BACnetObject object) {
        // bacnet4j's addObject refuses an object whose identifier or name is already in use by
        // throwing a BACnetServiceException; this stub checks neither and puts the object over any
        // one with the same identifier.
        objects.put(object.getId(), object);
        List<ObjectIdentifier> list = new ArrayList<>();
        list.add(configuration.getId());
        list.addAll(objects.keySet());
        configuration.setProperty(PropertyIdentifier.objectList, new SequenceOf<ObjectIdentifier>(list));
        ((ObjectTypesSupported) configuration.getProperty(PropertyIdentifier.protocolObjectTypesSupported))
                .set(object.getId().getObjectType(), true);
    }

    public BACnetObject getObject(ObjectIdentifier oid) {
        if (oid.getObjectType().equals(ObjectType.device)
                && (oid.getInstanceNumber() == WILDCARD_INSTANCE || oid.equals(configuration.getId())))
            return configuration;
        return objects.get(oid);
    }

    public BACnetObject getObject(String name) {
        if (configuration.getObjectName().equals(name))
            return configuration;
        for (BACnetObject object : objects.values())
            if (object.getObjectName().equals(name))
                return object;
        return null;
    }

    public BACnetObject getObjectRequired(ObjectIdentifier oid) throws BACnetErrorException {
        BACnetObject object = getObject(oid);
        if (object == null)
            throw new BACnetErrorException(ErrorClass.object, ErrorCode.unknownObject);
        return object;
    }

    //
    // Remote devices
    //
    public IAmRequest getIAm() {
        return new IAmRequest(configuration.getId(), new UnsignedInteger(MAX_APDU_LENGTH),
                (Segmentation) configuration.getProperty(PropertyIdentifier.segmentationSupported),
                (Unsigned16) configuration.getProperty(PropertyIdentifier.vendorIdentifier));
    }

    /**
     * The device known under the instance number at the address; a new one where it is unknown or
     * answered from another address.
     */
    public RemoteDevice getRemoteDeviceCreate(int instanceNumber, Address address) {
        return remoteDevices.compute(instanceNumber, (k, d) -> d != null && d.getAddress().equals(address) ? d
                : new RemoteDevice(instanceNumber, address));
    }

    /**
     * Called with the address of another device that answers with this device's instance number.
     */
    public void setSameDeviceIdCallback(Consumer<Address> callback) {
        sameDeviceIdCallback = callback;
    }

    public void sameDeviceIdFound(Address address) {
        Consumer<Address> callback = sameDeviceIdCallback;
        if (callback != null)
            callback.accept(address);
    }

    //
    // Sending
    //
    public ServiceFuture send(Address address, ConfirmedRequestService request) {
        return transport.send(address, request);
    }

    /**
     * Sends and waits for the answer: the acknowledgement, null for a simple one.
     */
    public AcknowledgementService send(RemoteDevice d, ConfirmedRequestService request) throws BACnetException {
        return send(d.getAddress(), request).get();
    }

    public void sendUnconfirmed(Address address, UnconfirmedRequestService request) throws BACnetException {
        transport.sendUnconfirmed(address, request);
    }

    /**
     * Sends to the network's broadcast address at the given port.
     */
    public void sendBroadcast(int port, UnconfirmedRequestService request) throws BACnetException {
        transport.sendBroadcast(port, request);
    }

    /**
     * Sends to the network's broadcast address at this device's own port.
     */
    public void sendGlobalBroadcast(UnconfirmedRequestService request) throws BACnetException {
        // bacnet4j sends a global broadcast to the BACnet global address, which routers pass on to
        // every network; this stub only sends to the local network's broadcast address.
        sendBroadcast(transport.getNetwork().getPort(), request);
    }

    public Encodable sendReadPropertyAllowNull(RemoteDevice d, ObjectIdentifier oid, PropertyIdentifier pid)
            throws BACnetException {
        return RequestUtils.sendReadPropertyAllowNull(this, d, oid, pid);
    }

    /**
     * Reads the device's name, vendor, model and the services it supports into it.
     */
    public void getExtendedDeviceInformation(RemoteDevice d) throws BACnetException {
        ObjectIdentifier oid = d.getObjectIdentifier();
        d.setName(text(sendReadPropertyAllowNull(d, oid, PropertyIdentifier.objectName)));
        d.setVendorName(text(sendReadPropertyAllowNull(d, oid, PropertyIdentifier.vendorName)));
        d.setModelName(text(sendReadPropertyAllowNull(d, oid, PropertyIdentifier.modelName)));
        Encodable services = sendReadPropertyAllowNull(d, oid, PropertyIdentifier.protocolServicesSupported);
        d.setServicesSupported(services instanceof ServicesSupported ? (ServicesSupported) services
                : new ServicesSupported());
    }

    private static String text(Encodable value) {
        return value == null ? null : value.toString();
    }

    /**
     * Reads the properties: with ReadPropertyMultiple where the device supports it, else one at a
     * time. A property that can't be read holds its error.
     */
    public PropertyValues readProperties(RemoteDevice d, PropertyReferences refs) throws BACnetException {
        if (d.getServicesSupported() == null)
            getExtendedDeviceInformation(d);
        PropertyValues values = new PropertyValues();
        if (d.getServicesSupported().isReadPropertyMultiple()) {
            for (PropertyReferences partition : refs.getPropertiesPartitioned(MAX_READ_MULTIPLE_REFERENCES_NONSEGMENTED)) {
                SequenceOf<ReadAccessSpecification> specs = new SequenceOf<>();
                for (Map.Entry<ObjectIdentifier, List<PropertyReference>> e : partition.getProperties().entrySet())
                    specs.add(new ReadAccessSpecification(e.getKey(), new SequenceOf<>(e.getValue())));
                ReadPropertyMultipleAck ack = (ReadPropertyMultipleAck) send(d, new ReadPropertyMultipleRequest(specs));
                for (ReadAccessResult result : ack.getListOfReadAccessResults())
                    for (ReadAccessResult.Result r : result.getListOfResults())
                        values.add(result.getObjectIdentifier(), r.getPropertyIdentifier(), r.getPropertyArrayIndex(),
                                r.getReadResult().getDatum());
            }
            return values;
        }
        for (Map.Entry<ObjectIdentifier, List<PropertyReference>> e : refs.getProperties().entrySet()) {
            for (PropertyReference ref : e.getValue()) {
                try {
                    values.add(e.getKey(), ref.getPropertyIdentifier(), ref.getPropertyArrayIndex(),
                            ((ReadPropertyAck) send(d, new ReadPropertyRequest(e.getKey(), ref.getPropertyIdentifier(),
                                    ref.getPropertyArrayIndex()))).getValue());
                }
                catch (ErrorAPDUException ex) {
                    values.add(e.getKey(), ref.getPropertyIdentifier(), ref.getPropertyArrayIndex(), ex.getBACnetError());
                }
            }
        }
        return values;
    }

    public int getMaxReadMultipleReferencesNonsegmented() {
        return MAX_READ_MULTIPLE_REFERENCES_NONSEGMENTED;
    }

    public int getMaxReadMultipleReferencesSegmented() {
        return MAX_READ_MULTIPLE_REFERENCES_SEGMENTED;
    }

    @Override
    public String toString() {
        return "LocalDevice(" + getInstanceNumber() + ")";
    }
}
