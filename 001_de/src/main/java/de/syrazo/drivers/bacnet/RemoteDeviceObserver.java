package de.syrazo.drivers.bacnet;

import com.serotonin.bacnet4j.LocalDevice;
import com.serotonin.bacnet4j.RemoteDevice;
import com.serotonin.bacnet4j.exception.BACnetException;
import com.serotonin.bacnet4j.service.acknowledgement.ReadPropertyMultipleAck;
import com.serotonin.bacnet4j.service.confirmed.ReadPropertyMultipleRequest;
import com.serotonin.bacnet4j.service.confirmed.WritePropertyRequest;
import com.serotonin.bacnet4j.type.Encodable;
import com.serotonin.bacnet4j.type.constructed.ReadAccessResult;
import com.serotonin.bacnet4j.type.constructed.ReadAccessSpecification;
import com.serotonin.bacnet4j.type.constructed.SequenceOf;
import com.serotonin.bacnet4j.type.enumerated.BinaryPV;
import com.serotonin.bacnet4j.type.enumerated.PropertyIdentifier;
import com.serotonin.bacnet4j.type.primitive.ObjectIdentifier;
import com.serotonin.bacnet4j.type.primitive.Primitive;
import com.serotonin.bacnet4j.type.primitive.Real;
import com.serotonin.bacnet4j.type.primitive.SignedInteger;
import com.serotonin.bacnet4j.type.primitive.UnsignedInteger;
import com.serotonin.bacnet4j.util.RequestUtils;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Polls one remote BACnet device and writes values to it for the discoverer. The first run reads
 * the device's object list. It then builds a single ReadPropertyMultiple request for the present
 * value of each kept object and reports the list to the driver. Every run then sends that request
 * and passes each successful value to tellSubscribers, which caches it and forwards a string form
 * to the parent. setData turns text into a write typed after the cached value and returns a Sender
 * that writes and then polls again. A write is possible only after the object's value has been
 * read at least once.
 */
public class RemoteDeviceObserver implements Runnable {
    /**
     * Receives the string values and gives access to the driver.
     */
    BACnetDeviceDiscoverer parentObserver;
    RemoteDevice remoteDevice;
    LocalDevice localDevice;
    /**
     * Stays null until the object list is read; keyed by instance number, so of objects that share
     * a number only the first in the list is kept and polled. Concurrent, as setData reads both maps
     * while the polling thread fills them.
     */
    Map<Integer, ObjectIdentifier> oids = null;
    /**
     * Last present value read per instance number; setData picks the encoding of a write from its
     * type. Entries are replaced on each poll, never removed.
     */
    Map<Integer, Encodable> objectValues = new ConcurrentHashMap<Integer, Encodable>();
    /**
     * Null until the object list is read, and reset to null on failure, so requestValues does
     * nothing until discovery succeeds.
     */
    ReadPropertyMultipleRequest readAllPresentValuesRequest;
    final static transient Logger LOG = LoggerFactory
            .getLogger(RemoteDeviceObserver.class);

    public RemoteDeviceObserver(BACnetDeviceDiscoverer parentObserver,
            LocalDevice local, RemoteDevice device)
    {
        this.parentObserver = parentObserver;
        this.localDevice = local;
        this.remoteDevice = device;
    }

    /**
     * BinaryPV values become "true" when their int value is non-zero and "false" otherwise, e.g.
     * active gives "true". Other types use toString.
     */
    private void tellSubscribers(int oid, Encodable data)
    {
        objectValues.put(oid, data);
        String result = null;
        if (data instanceof BinaryPV) {
            int v = ((BinaryPV) data).intValue();
            if (v != 0) {
                result = Boolean.TRUE.toString();
            } else {
                result = Boolean.FALSE.toString();
            }
        } else {
            result = data.toString();
        }
        parentObserver.tellSubscribersPresentValue(
                remoteDevice.getInstanceNumber(), oid, result);
    }

    /**
     * Holds a prepared write so the caller decides when and on which thread it is sent.
     */
    class Sender implements Runnable {
        WritePropertyRequest request;
        LocalDevice local;
        RemoteDevice remote;

        Sender(LocalDevice local, RemoteDevice remote,
                WritePropertyRequest request)
        {
            this.request = request;
            this.local = local;
            this.remote = remote;
        }

        public void run()
        {
            try {
                local.send(remote, request);
            } catch (BACnetException e) {
                LOG.warn("Error when setting value on remote object on "
                        + remoteDevice, e);
                e.printStackTrace();
            }
            // Polls whether or not the send failed, so the cache and subscribers get the value the
            // device now holds.
            requestValues();
        }
    }

    /**
     * Returns null when the instance number is not in the object list, has no cached value yet, or
     * has a type not handled here. Numeric text that does not parse throws NumberFormatException.
     */
    public Sender setData(int objectID, String data)
    {
        ObjectIdentifier oid = null;
        Encodable value = objectValues.get(objectID);
        if (oids != null) {
            oid = oids.get(objectID);
        }
        if (oid == null || value == null) {
            return null;
        }

        Primitive valueToSet = null;
        if (value instanceof com.serotonin.bacnet4j.type.primitive.Boolean
                || value instanceof BinaryPV) {
            // Any text other than "true" (ignoring case) gives false.
            boolean v = Boolean.parseBoolean(data);
            if (value instanceof com.serotonin.bacnet4j.type.primitive.Boolean) {
                valueToSet = new com.serotonin.bacnet4j.type.primitive.Boolean(
                        v);
            } else if (value instanceof BinaryPV) {
                if (v) {
                    valueToSet = BinaryPV.active;
                } else {
                    valueToSet = BinaryPV.inactive;
                }
            }
        } else if (value instanceof Real
                || value instanceof com.serotonin.bacnet4j.type.primitive.Double
                || value instanceof SignedInteger
                || value instanceof UnsignedInteger) {
            String numberData = null;
            // Maps "true" and "false" to full and zero for numbers: for a cached Real, "true"
            // writes 100.0, while "42" writes 42.0.
            if (data.equals(Boolean.TRUE.toString())) {
                numberData = "100";
            } else if (data.equals(Boolean.FALSE.toString())) {
                numberData = "0";
            } else {
                numberData = data;
            }
            if (value instanceof Real) {
                valueToSet = new Real(Float.valueOf(numberData));
            } else if (value instanceof com.serotonin.bacnet4j.type.primitive.Double) {
                valueToSet = new com.serotonin.bacnet4j.type.primitive.Double(
                        Double.valueOf(numberData));
            } else if (value instanceof SignedInteger) {
                valueToSet = new SignedInteger(Long.parseLong(numberData));
            } else if (value instanceof UnsignedInteger) {
                valueToSet = new UnsignedInteger(Long.parseLong(numberData));
            }
        }
        if (valueToSet != null) {
            LOG.info("Setting: " + valueToSet);
            // Writes the present value with no array index at BACnet priority 8.
            WritePropertyRequest request = new WritePropertyRequest(oid,
                    PropertyIdentifier.presentValue, null, valueToSet,
                    new UnsignedInteger(8));
            return new Sender(localDevice, remoteDevice, request);
        }
        return null;
    }

    /**
     * Synchronized so polls from run and from Sender.run never overlap on this device.
     */
    protected synchronized void requestValues()
    {
        if (readAllPresentValuesRequest != null) {
            try {
                // One round trip reads the present value of every kept object.
                ReadPropertyMultipleAck ack = (ReadPropertyMultipleAck) localDevice
                        .send(remoteDevice, readAllPresentValuesRequest);
                for (ReadAccessResult readResult : ack
                        .getListOfReadAccessResults()) {
                    // Results are keyed by instance number only, matching the keys of oids and
                    // objectValues.
                    int objectID = readResult.getObjectIdentifier()
                            .getInstanceNumber();
                    for (ReadAccessResult.Result result : readResult
                            .getListOfResults()) {
                        // Could handle error here
                        if (!result.isError()) {
                            tellSubscribers(objectID, result.getReadResult()
                                    .getDatum());
                        }
                    }
                }
            } catch (BACnetException e) {
                LOG.warn("Error when reading from remote BACnet device "
                        + remoteDevice, e);
            }
        }
    }

    @SuppressWarnings("unchecked")
    public void run()
    {
        // Once the object list has been read, later runs only poll.
        if (oids == null) {
            List<ObjectIdentifier> oidList = null;
            LinkedList<ReadAccessSpecification> rAccessSpecifications = new LinkedList<ReadAccessSpecification>();
            try {
                oidList = ((SequenceOf<ObjectIdentifier>) RequestUtils
                        .sendReadPropertyAllowNull(localDevice, remoteDevice,
                                remoteDevice.getObjectIdentifier(),
                                PropertyIdentifier.objectList)).getValues();
                oids = new ConcurrentHashMap<Integer, ObjectIdentifier>();
                for (ObjectIdentifier oid : oidList) {
                    if (oids.putIfAbsent(oid.getInstanceNumber(), oid) == null)
                        rAccessSpecifications.add(new ReadAccessSpecification(oid,
                                PropertyIdentifier.presentValue));
                }
                readAllPresentValuesRequest = new ReadPropertyMultipleRequest(
                        new SequenceOf<ReadAccessSpecification>(
                                rAccessSpecifications));
                LOG.debug("Discovered objects for device " + remoteDevice
                        + ": " + oidList);
            } catch (BACnetException e) {
                // Both are cleared so the next run retries discovery, because oids may already be
                // partly filled.
                oids = null;
                readAllPresentValuesRequest = null;
                LOG.warn("Error when discovering remote objects on "
                        + remoteDevice, e);
            }
            // The driver gets the full list as read, including objects that share an instance
            // number.
            if (oidList != null) {
                parentObserver.driver.bacnetObjectDiscovered(
                        remoteDevice.getInstanceNumber(), oidList);
            }
        }
        // Runs on every call, also right after a first successful discovery.
        requestValues();
    }
}
