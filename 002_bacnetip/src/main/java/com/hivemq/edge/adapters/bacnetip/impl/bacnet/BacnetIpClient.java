package com.hivemq.edge.adapters.bacnetip.impl.bacnet;

import com.serotonin.bacnet4j.LocalDevice;
import com.serotonin.bacnet4j.npdu.ip.IpNetwork;
import com.serotonin.bacnet4j.npdu.ip.IpNetworkBuilder;
import com.serotonin.bacnet4j.service.acknowledgement.ReadPropertyAck;
import com.serotonin.bacnet4j.service.confirmed.ReadPropertyRequest;
import com.serotonin.bacnet4j.transport.DefaultTransport;
import com.serotonin.bacnet4j.type.Encodable;
import com.serotonin.bacnet4j.type.constructed.SequenceOf;
import com.serotonin.bacnet4j.type.enumerated.ObjectType;
import com.serotonin.bacnet4j.type.enumerated.PropertyIdentifier;
import com.serotonin.bacnet4j.type.primitive.ObjectIdentifier;
import com.serotonin.bacnet4j.util.RemoteDeviceDiscoverer;
import com.serotonin.bacnet4j.util.sero.ThreadUtils;

import java.net.BindException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/// Thin wrapper around bacnet4j's [LocalDevice]: starts a local BACnet device bound to the configured
/// interface and exposes discovery and property-read operations.
///
/// Lifecycle is driven externally: [#start] is called once at adapter bring-up and [#stop] on shutdown.
public class BacnetIpClient {

    private static final @NotNull Logger log = LoggerFactory.getLogger(BacnetIpClient.class);

    /// Standard BACnet/IP UDP port — `0xBAC0`.
    public static final int DEFAULT_PORT = 0xBAC0;

    /// How long [#start] waits for the BACnet/IP UDP socket to become bindable before giving up.
    ///
    /// While the port is still held by another socket, [#start] retries the bind until this deadline
    /// passes instead of failing at once; a port that stays taken fails after it rather than blocking
    /// the start forever.
    private static final long PORT_WAIT_MILLIS = 2_000;

    /// How often [#start] retries binding the BACnet/IP socket within [#PORT_WAIT_MILLIS].
    private static final long PORT_RETRY_INTERVAL_MILLIS = 50;

    private final @NotNull String bindAddress;
    private final @NotNull LocalDevice localDevice;
    private final int port;

    /// @param bindAddress     local IP to bind, e.g. `192.168.1.50`, or `0.0.0.0`
    /// @param broadcastAddress directed broadcast for the adapter's network
    /// @param prefixLength    prefix length matching `broadcastAddress`, e.g. `16` for `255.255.0.0`
    /// @param port            UDP port (use [#DEFAULT_PORT] for 0xBAC0)
    /// @param localDeviceId   numeric instance number of the local device, must be unique on the BACnet network
    ///
    /// `prefixLength` is supplied by [BacnetBroadcastResolver] rather than hard-coded to a `/24`: on a
    /// `/16` site the `/24` broadcast does not reach devices on other third octets.
    public BacnetIpClient(
            final @NotNull String bindAddress,
            final @NotNull String broadcastAddress,
            final int prefixLength,
            final int port,
            final int localDeviceId) {

        this.bindAddress = bindAddress;
        this.port = port;
        // Broadcast, prefix and port are fixed at construction. Changing them requires a new
        // client.
        final IpNetwork ipNetwork = new IpNetworkBuilder()
                .withLocalBindAddress(bindAddress)
                .withBroadcast(broadcastAddress, prefixLength)
                .withPort(port)
                .build();

        // Construct the local device with this class's loader as the context classloader, so that
        // anything bacnet4j loads during construction resolves against the adapter's classpath.
        final Thread currentThread = Thread.currentThread();
        // The previous loader is restored in finally, so the calling thread is unchanged even when
        // LocalDevice construction throws.
        final ClassLoader previousClassLoader = currentThread.getContextClassLoader();
        currentThread.setContextClassLoader(BacnetIpClient.class.getClassLoader());
        try {
            this.localDevice = new LocalDevice(localDeviceId, new DefaultTransport(ipNetwork));
        } finally {
            currentThread.setContextClassLoader(previousClassLoader);
        }
    }

    public void start() {
        start(PORT_WAIT_MILLIS);
    }

    /// Brings the local device up, waiting up to `portWaitMillis` for the BACnet/IP port to free.
    ///
    /// Package-private so a shorter wait can be used in tests; production goes through [#start].
    void start(final long portWaitMillis) {
        // nanoTime measures elapsed time and is unaffected by wall-clock changes.
        final long startedAt = System.nanoTime();
        final long portWaitNanos = TimeUnit.MILLISECONDS.toNanos(portWaitMillis);
        // The loop ends only by return or throw. Attempts count from 1 and appear in every
        // diagnostic.
        for (int attempt = 1; ; attempt++) {
            try {
                localDevice.initialize();
                // A first-try start logs nothing. Only a start that needed retries is reported.
                if (attempt > 1) {
                    log.info(startMessage("Started the BACnet/IP local device once the port was free",
                            attempt, startedAt));
                }
                return;
            } catch (final Exception e) {
                // initialize() can fail after the transport acquired resources; release whatever
                // was acquired before retrying or failing.
                releaseFailedStart(e);
                // Only BindException is retried; any other failure throws on the first attempt.
                // The deadline is checked after each failure, so a wait of 0 gives exactly one
                // attempt. With 2000 ms and a 50 ms interval there are about 40 attempts, fewer if
                // initialize itself is slow.
                if (!(e instanceof BindException) || System.nanoTime() - startedAt >= portWaitNanos) {
                    throw new BacnetClientException(
                            startMessage("Could not start the BACnet/IP local device", attempt, startedAt),
                            e);
                }
                // A retry reuses the same LocalDevice, which releaseFailedStart has already
                // terminated.
                waitBeforeRetry(e, attempt, startedAt);
            }
        }
    }

    /// Builds a start diagnostic naming the bind address, the port, the number of attempts and how
    /// long the start has waited so far.
    private @NotNull String startMessage(final @NotNull String prefix, final int attempt, final long startedAtNanos) {
        return prefix
                + " [bindAddress=" + bindAddress
                + ", port=" + port
                + ", attempts=" + attempt
                + ", waitedMillis=" + TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startedAtNanos) + "]";
    }

    private void releaseFailedStart(final @NotNull Exception failure) {
        // Clear the interrupt flag for the teardown and restore it afterwards so the caller still
        // observes its own interrupt.
        final boolean interrupted = Thread.interrupted();
        try {
            localDevice.terminate();
        } catch (final RuntimeException cleanupFailure) {
            // The start failure stays the primary exception. A teardown failure is only attached
            // to it.
            failure.addSuppressed(cleanupFailure);
        } finally {
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        }
    }

    private void waitBeforeRetry(final @NotNull Exception bindFailure, final int attempt, final long startedAtNanos) {
        try {
            Thread.sleep(PORT_RETRY_INTERVAL_MILLIS);
        } catch (final InterruptedException interrupt) {
            // The interrupt flag is restored before conversion, because the unchecked exception
            // does not carry it.
            Thread.currentThread().interrupt();
            throw new BacnetClientException(
                    startMessage("Interrupted while waiting for the BACnet/IP port", attempt, startedAtNanos),
                    bindFailure);
        }
    }

    public void stop() {
        // Also called on a failed start, so terminate must tolerate a device that never fully
        // initialised.
        localDevice.terminate();
    }

    /// Registers a callback invoked when another device on the BACnet network uses the same device
    /// number as the local device. The argument is a human-readable address (see
    /// [BacnetDevice#addressForLog]).
    public void onSameDeviceId(final @NotNull Consumer<String> callback) {
        // bacnet4j's Address is converted to a string here, so callers never depend on the Address
        // type.
        localDevice.setSameDeviceIdCallback(address -> callback.accept(BacnetDevice.addressForLog(address)));
    }

    /// Runs a device discovery and reports each discovered device to `listener`. Blocks for
    /// `durationMillis` regardless of when devices respond.
    public void discoverDevices(
            final @NotNull BacnetDeviceDiscoveryListener listener,
            final long durationMillis) {

        // Try-with-resources closes the discoverer after the wait, including when the wait is
        // interrupted.
        try (RemoteDeviceDiscoverer discoverer =
                     new RemoteDeviceDiscoverer(localDevice, remoteDevice -> listener.deviceDiscovered(BacnetDevice.fromRemoteDevice(remoteDevice)))) {
            discoverer.start();
            try {
                Thread.sleep(durationMillis);
            } catch (final InterruptedException e) {
                Thread.currentThread().interrupt();
                log.debug("BACnet/IP device discovery interrupted");
            }
        }
    }

    /// Reads a property from a device and returns the typed bacnet4j value. Throws [BacnetClientException]
    /// on transport or service errors.
    public @NotNull Encodable readProperty(
            final @NotNull BacnetDevice remoteDevice,
            final @NotNull ObjectIdentifier objectId,
            final @NotNull PropertyIdentifier propertyId) {
        try {
            // Any reply that is not a ReadPropertyAck fails the cast and is wrapped like every
            // other failure.
            final ReadPropertyAck ack = (ReadPropertyAck) localDevice
                    .send(remoteDevice.getAddress(), new ReadPropertyRequest(objectId, propertyId))
                    .get();
            return ack.getValue();
        } catch (final ThreadUtils.UncheckedInterruptedException e) {
            throw e;
        } catch (final Exception e) {
            throw new BacnetClientException(
                    "Could not read property " + propertyId + " of " + objectId, e);
        }
    }

    /// Reads a property, returning `null` instead of throwing when the read fails. Only for
    /// best-effort lookups (e.g. a device name or an object's units) where absence is acceptable;
    /// mandatory reads must use [#readProperty]. The failure is logged at trace level only.
    public @Nullable Encodable readPropertyOrNull(
            final @NotNull BacnetDevice remoteDevice,
            final @NotNull ObjectIdentifier objectId,
            final @NotNull PropertyIdentifier propertyId) {
        try {
            return readProperty(remoteDevice, objectId, propertyId);
        } catch (final BacnetClientException e) {
            if (log.isTraceEnabled()) {
                log.trace("Property {} unavailable on {}", propertyId, objectId, e);
            }
            return null;
        }
    }

    /// Identifies an object on a remote device: type, instance number, plus best-effort name,
    /// description, and units strings read via additional ReadProperty calls.
    public @NotNull BacnetObject readObject(
            final @NotNull BacnetDevice remoteDevice,
            final @NotNull ObjectIdentifier objectId) {
        // Three independent reads. Each failure only nulls its own field.
        final Encodable units = readPropertyOrNull(remoteDevice, objectId, PropertyIdentifier.units);
        final Encodable name = readPropertyOrNull(remoteDevice, objectId, PropertyIdentifier.objectName);
        final Encodable description = readPropertyOrNull(remoteDevice, objectId, PropertyIdentifier.description);
        // Values are reported through their bacnet4j toString form.
        return new BacnetObject(
                remoteDevice,
                objectId.getInstanceNumber(),
                BacnetObjectTypeMapping.fromObjectType(objectId.getObjectType()),
                name == null ? null : name.toString(),
                description == null ? null : description.toString(),
                units == null ? null : units.toString());
    }

    /// Best-effort read of a remote device's identity properties (object name, vendor name, model
    /// name) via `ReadProperty`. A node that does not answer one of these simply leaves the field
    /// `null`; nothing throws.
    public void readDeviceIdentity(final @NotNull BacnetDevice remoteDevice) {
        final ObjectIdentifier deviceId = new ObjectIdentifier(ObjectType.device, remoteDevice.getInstanceNumber());
        // Values already known from discovery win, because fillIdentity never overwrites a
        // non-null field.
        final Encodable name = readPropertyOrNull(remoteDevice, deviceId, PropertyIdentifier.objectName);
        final Encodable vendorName = readPropertyOrNull(remoteDevice, deviceId, PropertyIdentifier.vendorName);
        final Encodable modelName = readPropertyOrNull(remoteDevice, deviceId, PropertyIdentifier.modelName);
        remoteDevice.fillIdentity(
                name == null ? null : name.toString(),
                vendorName == null ? null : vendorName.toString(),
                modelName == null ? null : modelName.toString());
    }

    /// Reads a single property of a discovered [BacnetObject].
    public @NotNull Encodable readProperty(
            final @NotNull BacnetObject object,
            final @NotNull PropertyIdentifier propertyId) {
        return readProperty(object.getDevice(), object.getIdentifier(), propertyId);
    }

    /// Reads the device-level *object-list* property and materialises every object the device
    /// reports, including each one's name, description and engineering units. Devices that do not
    /// answer `object-list` or return no objects yield an empty list.
    public @NotNull List<BacnetObject> readDeviceObjects(final @NotNull BacnetDevice remoteDevice) {
        final ObjectIdentifier deviceId = new ObjectIdentifier(ObjectType.device, remoteDevice.getInstanceNumber());
        final Encodable value = readPropertyOrNull(remoteDevice, deviceId, PropertyIdentifier.objectList);
        final List<BacnetObject> discovered = new ArrayList<>();
        // A null or non-sequence reply yields an empty list. Items that are not object identifiers
        // are skipped.
        if (value instanceof SequenceOf<?> sequence) {
            for (final Encodable item : sequence) {
                if (item instanceof ObjectIdentifier objectId) {
                    // Each object costs three further sequential reads. A device listing 50
                    // objects takes 1 + 150 requests.
                    discovered.add(readObject(remoteDevice, objectId));
                }
            }
        }
        return discovered;
    }
}
