package com.hivemq.edge.adapters.bacnetip.impl;

import com.hivemq.adapter.sdk.api.ProtocolAdapterInformation;
import com.hivemq.adapter.sdk.api.events.EventService;
import com.hivemq.adapter.sdk.api.events.model.Event;
import com.hivemq.adapter.sdk.api.events.model.Payload;
import com.hivemq.edge.adapters.bacnetip.BacnetValueConverter;
import com.hivemq.edge.adapters.bacnetip.IBacnetipClient;
import com.hivemq.edge.adapters.bacnetip.config.BacnetipSpecificAdapterConfig;
import com.hivemq.edge.adapters.bacnetip.config.tag.BacnetIpTag;
import com.hivemq.edge.adapters.bacnetip.impl.bacnet.BacnetBroadcastResolver;
import com.hivemq.edge.adapters.bacnetip.impl.bacnet.BacnetDevice;
import com.hivemq.edge.adapters.bacnetip.impl.bacnet.BacnetDeviceDiscoveryListener;
import com.hivemq.edge.adapters.bacnetip.impl.bacnet.BacnetIpClient;
import com.hivemq.edge.adapters.bacnetip.impl.bacnet.BacnetObject;
import com.hivemq.edge.adapters.bacnetip.impl.bacnet.BacnetObjectTypeMapping;
import com.serotonin.bacnet4j.npdu.ip.IpNetworkUtils;
import com.serotonin.bacnet4j.type.enumerated.PropertyIdentifier;
import com.serotonin.bacnet4j.type.primitive.ObjectIdentifier;
import com.serotonin.bacnet4j.util.sero.ThreadUtils;

import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ThreadLocalRandom;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.random.RandomGenerator;

import org.apache.commons.lang3.exception.ExceptionUtils;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.annotations.VisibleForTesting;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Reads tag values either from devices found by broadcast discovery or from a per-tag IP address.
 * The client calls back into this class for every discovery answer.
 */
public class BacnetipConnectorImpl implements IBacnetipClient, BacnetDeviceDiscoveryListener {

    private static final @NotNull Logger log = LoggerFactory.getLogger(BacnetipConnectorImpl.class);

    /// The time one discovery round gathers device answers.
    ///
    private static final long DISCOVERY_ROUND_DURATION_MILLIS = 10_000;

    /// The lowest device ID an adapter picks at random when its configured Device ID is 0.
    static final int RANDOM_DEVICE_ID_MIN = 4_000_000;

    private final @NotNull BacnetipSpecificAdapterConfig adapterConfig;
    private final @NotNull ProtocolAdapterInformation adapterInformation;
    private final @NotNull BacnetValueConverter valueConverter;
    /**
     * Keyed by device instance number, so one address is held per number. A later answer from
     * another address replaces the entry, and entryReplaced warns about it.
     */
    private final @NotNull Map<Integer, BacnetDevice> discoveredDevices = new ConcurrentHashMap<>();
    /// Per IP-override address: the configured device instance number for which the
    /// identity check already ran.
    private final @NotNull Map<String, Integer> verifiedIpOverrides = new ConcurrentHashMap<>();
    /// The addresses already reported as using this adapter's Device ID, so the warning
    /// runs once per device instead of repeating with every frame it answers.
    private final @NotNull Set<String> sameDeviceIdReported = ConcurrentHashMap.newKeySet();
    private final @NotNull String adapterId;
    private final int localDeviceId;

    protected @NotNull EventService eventService;
    /**
     * Volatile because isConnected() reads it without taking the lock that connect() and
     * disconnect() hold.
     */
    private volatile boolean started = false;
    private volatile @Nullable ScheduledFuture<?> discoveryFuture = null;
    private @NotNull ScheduledExecutorService bacnetDeviceDiscoveryScheduler;
    @VisibleForTesting
    protected final @NotNull BacnetIpClient client;


    public BacnetipConnectorImpl(
            @NotNull final String adapterId,
            @NotNull final EventService eventService,
            @NotNull final BacnetipSpecificAdapterConfig adapterConfig,
            @NotNull final ProtocolAdapterInformation adapterInformation) {
        this.adapterId = adapterId;
        this.eventService = eventService;
        this.adapterConfig = adapterConfig;
        this.adapterInformation = adapterInformation;
        this.valueConverter = new BacnetValueConverter();
        // With a single thread, discovery rounds never overlap. If a round outlasts the interval,
        // scheduleAtFixedRate starts the next round late rather than running two at once.
        this.bacnetDeviceDiscoveryScheduler = Executors.newSingleThreadScheduledExecutor();

        String bindAddress = adapterConfig.getHost();
        // The ID is fixed for the life of this instance. A random ID only changes when a new
        // connector is built, which the remedy text in sameDeviceIdFound relies on.
        localDeviceId = localDeviceId(adapterConfig.getDeviceId(), ThreadLocalRandom.current());
        final BacnetBroadcastResolver.Resolved broadcast = BacnetBroadcastResolver.resolve(
                bindAddress,
                adapterConfig.getSubnetBroadcastAddress(),
                BacnetBroadcastResolver::subnetOfLocalInterface);

        // A non-"any" bind address that is not one of this host's interfaces finds no
        // devices: discovery sends its broadcasts from that interface, so the requests are
        // accepted without error and go nowhere, and the adapter is silent but looks
        // started.
        if (broadcast.source() == BacnetBroadcastResolver.Source.NO_INTERFACE) {
            log.warn("The IP interface '{}' is not a local network interface with a broadcast"
                    + " address; BACnet/IP discovery is unlikely to find devices. Use"
                    + " 0.0.0.0 or the address of a network interface.", bindAddress);
        }

        if (log.isInfoEnabled()) {
            log.info("Binding to {}:{} for BACnet/IP network, broadcast {}/{} ({}) with deviceId {}",
                    bindAddress, adapterConfig.getPort(), broadcast.broadcastAddress(),
                    broadcast.prefixLength(), broadcast.source(), localDeviceId);
        }

        client = new BacnetIpClient(bindAddress, broadcast.broadcastAddress(),
                broadcast.prefixLength(), adapterConfig.getPort(), localDeviceId);
        // Registered before connect() starts the client, so a same-ID answer from the first
        // discovery round is reported.
        client.onSameDeviceId(this::sameDeviceIdFound);
    }

    /// Keeps a configured Device ID as typed; a configured 0 picks a random one from
    /// [#RANDOM_DEVICE_ID_MIN] up to 4194302.
    ///
    @VisibleForTesting
    static int localDeviceId(final int configuredDeviceId, final @NotNull RandomGenerator random) {
        // The upper bound of nextInt is exclusive, so a random ID falls in 4_000_000..4_194_302.
        // Any non-zero configured value, including a negative one, is returned unchanged.
        return configuredDeviceId == 0
                ? random.nextInt(RANDOM_DEVICE_ID_MIN, 4_194_303)
                : configuredDeviceId;
    }

    /// Warns once per device when another device on the network answered with this
    /// adapter's Device ID.
    ///
    /// @param otherAddress the address of the device using the ID
    ///
    @VisibleForTesting
    void sameDeviceIdFound(final @NotNull String otherAddress) {
        // Set.add is atomic, so concurrent answers from one address still warn only once. The set
        // is never cleared, so a device reported once stays silent after a reconnect.
        if (!sameDeviceIdReported.add(otherAddress)) return;
        // The remedy depends on the configured value, not on localDeviceId: only a configured 0
        // means the ID was random.
        final String remedy = adapterConfig.getDeviceId() == 0
                ? "The ID was picked at random; restarting the adapter picks a new one."
                : "Change the Device ID of this adapter or of the other device.";
        final var message = "The BACnet device at " + otherAddress + " uses the same device ID "
                + localDeviceId + " as this adapter. " + remedy;
        log.warn("Adapter '{}': {}", adapterId, message);
        eventService.createAdapterEvent(adapterId, adapterInformation.getProtocolId())
                .withSeverity(Event.SEVERITY.WARN)
                .withMessage(message)
                .fire();
    }

    @Override
    public boolean isConnected() {
        return started;
    }

    /**
     * Synchronized together with the block in disconnect(), so a start and a stop never interleave
     * on the client or the scheduler.
     */
    @Override
    public synchronized @NotNull CompletableFuture<Void> connect() {
        log.info("Connecting BACnet/IP");

        boolean clientStarted = false;
        try {
            // A second connect() without a disconnect() returns a failed future and leaves the
            // running client and discovery untouched.
            if (!started) {
                client.start();
                clientStarted = true;
                startDiscovery();
                // Set only after discovery was scheduled. If any step throws, started stays false
                // and isConnected() keeps reporting false.
                started = true;
                return CompletableFuture.completedFuture(null);
            } else {
                return CompletableFuture.failedFuture(
                        new Exception("Connector was already connected. Disconnect first, then reconnect."));
            }
        } catch (final Exception e) {
            // client.start() binds the UDP socket; stop the client again when a later step
            // failed, so a retry can bind the same address.
            if (clientStarted) {
                try {
                    client.stop();
                } catch (final RuntimeException stopFailure) {
                    e.addSuppressed(stopFailure);
                }
            }

            // Every failure is both logged and fired as an ERROR event carrying the stack trace,
            // and the same exception completes the returned future.
            if (log.isWarnEnabled()) {
                log.warn("Error connecting to BACnet/IP network", e);
            }
            eventService.createAdapterEvent(adapterId, adapterInformation.getProtocolId())
                    .withSeverity(Event.SEVERITY.ERROR)
                    .withMessage("Error connecting to BACnet/IP network")
                    .withPayload(Payload.ContentType.PLAIN_TEXT, ExceptionUtils.getStackTrace(e))
                    .fire();
            return CompletableFuture.failedFuture(e);
        }
    }

    private void startDiscovery() {
        log.info("Starting BACnet/IP device discovery with an interval of {} ms",
                adapterConfig.getDiscoveryIntervalMillis());
        if (adapterConfig.getDiscoveryIntervalMillis() < DISCOVERY_ROUND_DURATION_MILLIS) {
            log.warn("The discovery interval of {} ms is shorter than one discovery round of {} ms,"
                            + " so the rounds run back to back.",
                    adapterConfig.getDiscoveryIntervalMillis(), DISCOVERY_ROUND_DURATION_MILLIS);
        }
        // disconnect() shuts the executor down for good, so a reconnect needs a new one.
        if (bacnetDeviceDiscoveryScheduler.isShutdown()) {
            bacnetDeviceDiscoveryScheduler = Executors.newSingleThreadScheduledExecutor();
        }
        try {
            discoveryFuture = bacnetDeviceDiscoveryScheduler.scheduleAtFixedRate(
                    () -> client.discoverDevices(this, DISCOVERY_ROUND_DURATION_MILLIS),
                    0,
                    adapterConfig.getDiscoveryIntervalMillis(),
                    TimeUnit.MILLISECONDS);
        } catch (final RejectedExecutionException e) {
            // The executor rejects tasks once a disconnect() has shut it down. Any other
            // rejection is rethrown, as swallowing it would leave the adapter silently
            // without discovery.
            if (!bacnetDeviceDiscoveryScheduler.isShutdown()) {
                throw e;
            }
            log.debug("BACnet/IP device discovery scheduling rejected, executor is shutting down.");
        }
    }

    @Override
    public @NotNull CompletableFuture<Void> disconnect() {
        log.info("Disconnecting BACnet/IP");
        synchronized (this) {
            // Cleared first, so isConnected() reports false while stopping is still in progress.
            started = false;
            try {
                stopDiscovery();
            } finally {
                // In finally, so the UDP socket is released even when stopping discovery throws.
                client.stop();
            }
        }
        return CompletableFuture.completedFuture(null);
    }

    @Override
    public @NotNull Optional<Object> getValue(final @NotNull BacnetIpTag bacnetTagAddressTag) {
        if (log.isDebugEnabled()) {
            log.debug("Reading present value for tag {}", bacnetTagAddressTag.getName());
        }

        final String ipOverride = bacnetTagAddressTag.getDefinition().getDeviceIpAddress();
        // An empty or blank override takes the discovery path, the same as null.
        if (ipOverride != null && !ipOverride.isBlank()) {
            final int configuredInstanceNumber = bacnetTagAddressTag.getDefinition().getDeviceInstanceNumber();
            // A new device object is built on every read. It is never put into discoveredDevices,
            // so override devices never mix with discovered ones.
            final BacnetDevice device = deviceFromIpAddress(ipOverride, configuredInstanceNumber);

            // Verify the configured instance number against the device's OBJECT_IDENTIFIER once
            // per address per distinct configured value - the cache collapses repeated warnings
            // when the same device hosts several tags, but still warns again if the tag's
            // instance number differs from what an earlier tag for the same address used.
            final Integer alreadyChecked = verifiedIpOverrides.get(ipOverride);
            // The cache holds only the last number checked per address. Two tags for one address
            // configured with 100 and 200 trigger a check on every alternating read: 100, 200,
            // 100, and so on.
            if (alreadyChecked == null || alreadyChecked != configuredInstanceNumber) {
                verifyDeviceInstanceNumber(device, ipOverride, configuredInstanceNumber);
            }

            // A failed or unconvertible read comes back as null and becomes an empty Optional.
            return Optional.ofNullable(getRemoteValue(device, bacnetTagAddressTag));
        }

        // Without an override, only devices that have already answered discovery are found. Before
        // the first answers arrive, every such read is empty.
        return findDeviceById(bacnetTagAddressTag.getDefinition().getDeviceInstanceNumber())
                .map(device -> getRemoteValue(device, bacnetTagAddressTag))
                .or(() -> {
                    if (log.isWarnEnabled()) {
                        log.warn("Device not found on network for tag {}", bacnetTagAddressTag.getName());
                    }
                    return Optional.empty();
                });
    }

    /// Verifies that the configured `deviceInstanceNumber` matches what the device at the
    /// given IP address actually reports. Issues a single `readProperty(..., OBJECT_IDENTIFIER)`
    /// against the [BacnetObjectTypeMapping#DEVICE] object with the configured instance number;
    /// the response carries the real instance number. Logs a warning when they differ - the
    /// configured value is still used. Any failure to perform the check is also just logged at
    /// warn level.
    @VisibleForTesting
    void verifyDeviceInstanceNumber(
            final @NotNull BacnetDevice device,
            final @NotNull String ipAddress,
            final int configuredInstanceNumber) {
        try {
            final var deviceObj = new BacnetObject(
                    device, configuredInstanceNumber,
                    BacnetObjectTypeMapping.DEVICE, null, null, null);
            final var rawOid = client.readProperty(deviceObj, PropertyIdentifier.objectIdentifier);
            if (rawOid instanceof ObjectIdentifier oid) {
                final int actualInstanceNumber = oid.getInstanceNumber();
                if (actualInstanceNumber != configuredInstanceNumber) {
                    log.warn("BACnet IP override mismatch: tag configures deviceInstanceNumber={} but the " +
                            "device at {} responded with instance number {}. Check your tag configuration.",
                            configuredInstanceNumber, ipAddress, actualInstanceNumber);
                } else {
                    log.debug("BACnet IP override verified: device at {} has instance number {} as configured.",
                            ipAddress, configuredInstanceNumber);
                }
            }
        } catch (final ThreadUtils.UncheckedInterruptedException e) {
            // Restore the interrupt flag and let the adapter framework handle it, consistent
            // with how getRemoteValue treats interrupted reads.
            Thread.currentThread().interrupt();
            // Thrown before the put below, so an interrupted check is not recorded and runs again
            // on the next read.
            throw e;
        } catch (final Exception e) {
            // Don't fail the tag on a verification problem - confirmation is best-effort and
            // the subsequent getRemoteValue() call surfaces the real BACnet errors.
            log.warn("BACnet IP override: could not read OBJECT_IDENTIFIER from device at {} " +
                    "using instance number {}. The configured deviceInstanceNumber may be wrong. " +
                    "Cause: {}", ipAddress, configuredInstanceNumber, e.getMessage());
        }
        // Mark verified whether it succeeded, mismatched, or errored: the check runs only
        // once per address per configured instance number.
        verifiedIpOverrides.put(ipAddress, configuredInstanceNumber);
    }

    /// Builds a [BacnetDevice] from a user-supplied IP address or hostname, bypassing
    /// broadcast discovery. Supported address formats:
    ///
    /// - `192.168.2.47` - plain IPv4 or hostname, uses the standard BACnet port 47808
    /// - `192.168.2.47:47808` - IPv4 or hostname with an explicit port
    /// - `bacnet-device.local` - hostname-only
    @VisibleForTesting
    @NotNull BacnetDevice deviceFromIpAddress(final @NotNull String ipAddress, final int instanceNumber) {
        final String host;
        final int port;
        final int colonIdx = ipAddress.lastIndexOf(':');
        if (colonIdx >= 0) {
            host = ipAddress.substring(0, colonIdx);
            port = Integer.parseInt(ipAddress.substring(colonIdx + 1));
        } else {
            host = ipAddress;
            port = BacnetIpClient.DEFAULT_PORT;
        }
        return new BacnetDevice(instanceNumber, IpNetworkUtils.toAddress(host, port));
    }

    protected @Nullable Object getRemoteValue(
            final @NotNull BacnetDevice device, final @NotNull BacnetIpTag bacnetTagAddressTag) {
        try {
            // The object type code and object instance number form the identifier, and the
            // property code selects the property. The converter's result is returned as is.
            final var value = valueConverter.convertValue(client.readProperty(
                    device,
                    new ObjectIdentifier(
                            bacnetTagAddressTag.getDefinition().getObjectType().getCode(),
                            bacnetTagAddressTag.getDefinition().getObjectInstanceNumber()),
                    PropertyIdentifier.forId(
                            bacnetTagAddressTag.getDefinition().getPropertyType().getCode())));
            // Signal in the log when the adapter has nothing to publish for a value read.
            if (value == null && log.isWarnEnabled()) {
                log.warn("The value read for tag {} converts to no value; nothing is published for it.",
                        bacnetTagAddressTag.getName());
            }
            return value;
        } catch (final Exception e) {
            // Only a failure caused by an interrupt is rethrown. Every other failure is logged and
            // turned into null.
            if (e.getCause() instanceof InterruptedException) {
                // would be thrown if network disappears
                Thread.currentThread().interrupt();
                if (log.isInfoEnabled()) {
                    log.info("Thread reported BACnet/IP interrupt (network disappeared?)");
                }
                throw e;
            }
            if (log.isWarnEnabled()) {
                log.warn("Error getting remote value obj-inst-nr: {} obj-type-code: {} property-ident: {}",
                        bacnetTagAddressTag.getDefinition().getObjectInstanceNumber(),
                        bacnetTagAddressTag.getDefinition().getObjectType().getCode(),
                        PropertyIdentifier.forId(bacnetTagAddressTag.getDefinition().getPropertyType().getCode()),
                        e);
            }
            return null;
        }
    }

    protected @NotNull Optional<BacnetDevice> findDeviceById(final @NotNull Integer instanceNumber) {
        if (log.isDebugEnabled()) {
            log.debug("Discovered devices: {}", discoveredDevices.size());
        }
        return Optional.ofNullable(discoveredDevices.get(instanceNumber));
    }

    protected void debugDevice(final @NotNull BacnetDevice device) {
        log.info("BACnet/IP Device deviceName={}. modelName={}, instanceNumber={}, address={}, oid={}, networkNumber={},",
                device.getName(),
                device.getModelName(),
                device.getInstanceNumber(),
                device.getAddress(),
                device.getObjectIdentifier(),
                device.getNetworkNumber());

        // A failure here ends the listing. Failures of single objects below are kept as text, so
        // one bad object does not stop the others.
        final List<BacnetObject> objectList = client.readDeviceObjects(device);
        for (final BacnetObject object : objectList) {
            Object objectValue;
            try {
                objectValue = client.readProperty(object, PropertyIdentifier.presentValue);
            } catch (final Exception e) {
                objectValue = "ERROR - " + e.getMessage();
            }

            log.info("+-- DeviceObject instanceNumber={}, id={}, name={}, type={}, units={}, " +
                            "oid={}, currentValue={}",
                    device.getInstanceNumber(),
                    object.getId(),
                    object.getName(),
                    object.getType(),
                    object.getUnits(),
                    object.getIdentifier(),
                    objectValue);
        }
    }

    @Override
    public void deviceDiscovered(final @NotNull BacnetDevice answer) {
        // Keep an existing entry at the same address; otherwise install the answer and
        // record the entry it replaced.
        final var replaced = new AtomicReference<BacnetDevice>();
        // compute is atomic per instance number, so concurrent answers for one number are decided
        // one at a time. The lambda cannot assign a local variable, so the replaced entry goes
        // through the AtomicReference.
        final var installed = discoveredDevices.compute(
                answer.getInstanceNumber(),
                (instanceNumber, existing) -> {
                    if (existing != null && existing.getAddress().equals(answer.getAddress())) {
                        return existing;
                    }
                    replaced.set(existing);
                    return answer;
                });

        // The device is already known at this address: nothing to do.
        if (installed != answer) return;

        final BacnetDevice previous = replaced.get();
        if (previous != null) entryReplaced(previous, answer);

        // A discovery answer (I-Am) carries no name or model; read the identity now,
        // outside the compute above.
        client.readDeviceIdentity(answer);
        identityReceived(answer, previous != null);

        final var deviceName = answer.getName() != null ? answer.getName() : "<unnamed>";
        final var modelName = answer.getModelName() != null ? answer.getModelName() : "<unknown>";
        final var bacNet4jAddress = answer.addressForLog();
        final var instanceNumber = answer.getInstanceNumber();

        // We retrieve some debug information about this device, to assist in implementing tagAddresses
        if (Boolean.getBoolean("bacnet.debug") && previous == null) {
            // Enable with JVM arg: -Dbacnet.debug=true
            if (log.isInfoEnabled()) {
                log.info("New BACnet/IP device discovered: {} (instance: {}, model: {}, address: {})",
                        deviceName,
                        instanceNumber,
                        modelName,
                        bacNet4jAddress);
            }
            // Runs asynchronously because the listing reads every object of the device, which
            // would otherwise hold up the thread delivering discovery answers. Its failures are
            // only logged.
            CompletableFuture.runAsync(() -> debugDevice(answer))
                    .exceptionally(e -> {
                        log.warn("BACnet/IP debug listing of device {} failed", instanceNumber, e);
                        return null;
                    });
        }
    }

    /// Warns that the entry for an instance number now points at another device address.
    ///
    /// @param previous the entry that was in the map
    /// @param current the entry that is in the map now
    ///
    @VisibleForTesting
    void entryReplaced(final @NotNull BacnetDevice previous, final @NotNull BacnetDevice current) {
        if (log.isWarnEnabled()) {
            log.warn("Replaced the BACnet/IP device entry for instance number {}: it is now {},"
                            + " it was {} ({}). Reads go to the new address. If this repeats, two"
                            + " devices are configured with the same instance number; otherwise"
                            + " the device changed its IP address or was replaced.",
                    current.getInstanceNumber(),
                    current.addressForLog(),
                    previous.addressForLog(),
                    previous.makeAndModel());
        }
    }

    /// Says that a device's identity arrived, naming the entry it is recorded against.
    /// Logged at info after a replacement, otherwise at debug.
    ///
    /// @param device the device whose identity this is
    /// @param afterReplacement whether its entry was replaced in the map
    ///
    @VisibleForTesting
    void identityReceived(final @NotNull BacnetDevice device, final boolean afterReplacement) {
        // The entry is read again: a third discovery can replace it before this runs, so
        // the message reports where the identity ended up, not only of this call.
        final String superseded = discoveredDevices.get(device.getInstanceNumber()) == device
                ? ""
                : " (this entry has since been replaced)";
        if (afterReplacement && log.isInfoEnabled()) {
            log.info("Received the identity for BACnet/IP device instance number {} at {}: {}{}.",
                    device.getInstanceNumber(), device.addressForLog(), device.makeAndModel(), superseded);
        } else if (!afterReplacement && log.isDebugEnabled()) {
            log.debug("Received the identity for BACnet/IP device instance number {} at {}: {}{}.",
                    device.getInstanceNumber(), device.addressForLog(), device.makeAndModel(), superseded);
        }
    }

    private void stopDiscovery() {
        // Copied into a local because the field is volatile: the null check and the cancel then
        // act on the same future.
        final ScheduledFuture<?> discoveryFutureLocal = discoveryFuture;
        if (discoveryFutureLocal != null) {
            // true interrupts a round that is currently running.
            discoveryFutureLocal.cancel(true);
            discoveryFuture = null;
        }
        // shutdownNow is permanent. This executor accepts no more tasks afterwards, which is why
        // startDiscovery() makes a new one.
        bacnetDeviceDiscoveryScheduler.shutdownNow();
    }

}
