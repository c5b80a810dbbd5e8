/*
 * Exposes a BACnet/IP device as a batch-polling adapter. Start builds a connector from the adapter
 * config and connects it in the background. Each poll reads every configured tag through that
 * connector and publishes the results as one batch, and stop disconnects. The client field and the
 * started flag are the state shared between these calls, and poll and stop check both, plus the
 * live connection, before using the client. When the MQTT-side config asks for changed data only,
 * a per-tag last-value handler filters out repeated readings.
 */
package com.hivemq.edge.adapters.bacnetip;

import com.hivemq.adapter.sdk.api.ProtocolAdapterInformation;
import com.hivemq.adapter.sdk.api.datapoint.DataPointBuilder;
import com.hivemq.adapter.sdk.api.datapoint.DataPointListBuilder;
import com.hivemq.adapter.sdk.api.events.EventService;
import com.hivemq.adapter.sdk.api.model.ProtocolAdapterInput;
import com.hivemq.adapter.sdk.api.model.ProtocolAdapterStartInput;
import com.hivemq.adapter.sdk.api.model.ProtocolAdapterStartOutput;
import com.hivemq.adapter.sdk.api.model.ProtocolAdapterStopInput;
import com.hivemq.adapter.sdk.api.model.ProtocolAdapterStopOutput;
import com.hivemq.adapter.sdk.api.polling.batch.BatchPollingInput;
import com.hivemq.adapter.sdk.api.polling.batch.BatchPollingOutput;
import com.hivemq.adapter.sdk.api.polling.batch.BatchPollingProtocolAdapter;
import com.hivemq.adapter.sdk.api.state.ProtocolAdapterState;
import com.hivemq.edge.adapters.bacnetip.config.BacnetipSpecificAdapterConfig;
import com.hivemq.edge.adapters.bacnetip.config.BacnetipToMqttConfig;
import com.hivemq.edge.adapters.bacnetip.config.tag.BacnetIpTag;
import com.hivemq.edge.adapters.bacnetip.impl.BacnetipConnectorImpl;

import java.util.List;
import java.util.concurrent.CompletableFuture;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.annotations.VisibleForTesting;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BacnetipProtocolAdapter implements BatchPollingProtocolAdapter {

    private static final @NotNull Logger log = LoggerFactory.getLogger(BacnetipProtocolAdapter.class);

    private final @NotNull BacnetipSpecificAdapterConfig adapterConfig;
    private final @NotNull List<BacnetIpTag> tags;
    private final @NotNull ProtocolAdapterState protocolAdapterState;
    private final @NotNull String adapterId;
    /**
     * Remembers the last published value per tag name; consulted only when changed-data-only
     * publishing is on.
     */
    private final @NotNull PublishChangedDataOnlyHandler lastSamples = new PublishChangedDataOnlyHandler();

    /**
     * Volatile because start assigns it on a background thread while poll and stop read it from
     * other threads; it stays null until initConnection has run.
     */
    @VisibleForTesting volatile @Nullable IBacnetipClient client;
    /**
     * Set to true as soon as the connector exists, before connect is attempted, so on its own it
     * does not mean the connection succeeded.
     */
    private volatile boolean started = false;

    public BacnetipProtocolAdapter(final @NotNull ProtocolAdapterInput<BacnetipSpecificAdapterConfig> adapterInput) {
        this.adapterId = adapterInput.getAdapterId();
        this.adapterConfig = adapterInput.getConfig();
        // Each tag is cast to BacnetIpTag, so a tag of any other type makes the constructor throw
        // ClassCastException.
        this.tags = adapterInput.getTags().stream().map(tag -> (BacnetIpTag) tag).toList();
        this.protocolAdapterState = adapterInput.getProtocolAdapterState();
    }

    @VisibleForTesting
    void initConnection(final @NotNull EventService eventService) {
        client = new BacnetipConnectorImpl(adapterId,
                eventService,
                adapterConfig,
                BacnetipProtocolAdapterInformation.INSTANCE);
        started = true;
        log.info("Creating new instance of BACnet/IP connector.");
    }

    public void poll(final @NotNull BatchPollingInput pollingInput, final @NotNull BatchPollingOutput pollingOutput) {
        // Reading the volatile field once keeps the null check and every later use on the same
        // client instance, even if the field changes during the poll.
        final IBacnetipClient clientTemp = client;
        if (clientTemp == null || !started || !clientTemp.isConnected()) {
            pollingOutput.fail("Client is not connected");
            return;
        }
        //-- Publishing data
        try {
            final DataPointListBuilder dataPointsPublisher = pollingOutput.dataPointListPublisher();
            final BacnetipToMqttConfig mqttConfig = adapterConfig.getBacnetIpToMqttConfig();
            // A missing MQTT-side config means every reading is published.
            final boolean publishChangedDataOnly = mqttConfig != null && mqttConfig.getPublishChangedDataOnly();
            tags.forEach(tag -> clientTemp.getValue(tag).ifPresent(value -> {
                // When filtering is off, the handler is neither consulted nor updated. When it is
                // on, a data point is added only if the handler reports the value as new for that
                // tag name.
                if (!publishChangedDataOnly ||
                        lastSamples.replaceIfValueIsNew(tag.getName(), value)) {
                    final DataPointBuilder<DataPointListBuilder> builder = dataPointsPublisher.addDataPoint(tag);
                    // Java numbers, booleans and strings keep their own type; any other object is
                    // published as its string form.
                    switch (value) {
                        case Boolean b -> builder.value(b.booleanValue());
                        case Integer i -> builder.value(i.intValue());
                        case Long l -> builder.value(l.longValue());
                        case Float f -> builder.value(f.floatValue());
                        case Double d -> builder.value(d.doubleValue());
                        case String s -> builder.value(s);
                        default -> builder.value(value.toString()); // Convert other objects to string
                    }
                }
            }));
            // Publishing happens once, after all tags are read, so an exception from any tag read
            // skips it and nothing from this poll is sent.
            dataPointsPublisher.publish();
        } catch (Exception e) {
            pollingOutput.fail(e, null);
        }
    }

    @Override
    public int getPollingIntervalMillis() {
        if (adapterConfig.getBacnetIpToMqttConfig() != null) {
            return adapterConfig.getBacnetIpToMqttConfig().getPollingIntervalMillis();
        }
        // The default is one second when no MQTT-side config is present; the same fallback pattern
        // gives 5 allowed polling errors below.
        return 1000;
    }

    @Override
    public int getMaxPollingErrorsBeforeRemoval() {
        if (adapterConfig.getBacnetIpToMqttConfig() != null) {
            return adapterConfig.getBacnetIpToMqttConfig().getMaxPollingErrorsBeforeRemoval();
        }
        return 5;
    }

    @Override
    public @NotNull String getId() {
        return adapterId;
    }

    @Override
    public void start(final @NotNull ProtocolAdapterStartInput input, final @NotNull ProtocolAdapterStartOutput output) {
        // Start returns at once; the connector is created on the common pool and the result is
        // reported later through output.
        CompletableFuture.runAsync(() -> {
                    // Initialize the BACnet/IP client
                    initConnection(input.moduleServices().eventService());
                })
                .thenCompose(aVoid -> {
                    // If initConnection threw, this stage is skipped and the error goes straight
                    // to whenComplete; the null check covers a client that is still unset.
                    final IBacnetipClient c = client;
                    if (c == null) {
                        return CompletableFuture.failedFuture(new IllegalStateException("BACnet/IP client not initialized"));
                    }
                    return c.connect();
                })
                .whenComplete((aVoid, throwable) -> {
                    // Only a completed connect marks the adapter CONNECTED; a failure in creation
                    // or connect marks it DISCONNECTED and fails the start.
                    if (throwable == null) {
                        protocolAdapterState.setConnectionStatus(ProtocolAdapterState.ConnectionStatus.CONNECTED);
                        output.startedSuccessfully();
                    } else {
                        protocolAdapterState.setConnectionStatus(ProtocolAdapterState.ConnectionStatus.DISCONNECTED);
                        output.failStart(throwable, null);
                    }
                });
    }

    @Override
    public void stop(final @NotNull ProtocolAdapterStopInput input, final @NotNull ProtocolAdapterStopOutput output) {
        final IBacnetipClient clientTemp = client;
        // Disconnect is attempted only for a started, connected client; stopping is reported as
        // successful in every case, including when there was nothing to disconnect.
        if (started && clientTemp != null && clientTemp.isConnected()) {
            clientTemp.disconnect();
            protocolAdapterState.setConnectionStatus(ProtocolAdapterState.ConnectionStatus.DISCONNECTED);
        }
        output.stoppedSuccessfully();
    }

    @Override
    public @NotNull ProtocolAdapterInformation getProtocolAdapterInformation() {
        return BacnetipProtocolAdapterInformation.INSTANCE;
    }
}
