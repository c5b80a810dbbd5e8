/* Stand-in for the adapter host SDK: see README. */
package com.hivemq.adapter.sdk.api;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.hivemq.adapter.sdk.api.datapoint.*;
import com.hivemq.adapter.sdk.api.events.EventBuilder;
import com.hivemq.adapter.sdk.api.events.model.*;
import com.hivemq.adapter.sdk.api.model.*;
import com.hivemq.adapter.sdk.api.polling.batch.*;
import com.hivemq.adapter.sdk.api.state.ProtocolAdapterState;
import com.hivemq.adapter.sdk.api.tag.Tag;
import com.hivemq.edge.adapters.bacnetip.BacnetipProtocolAdapterFactory;
import com.hivemq.edge.adapters.bacnetip.config.BacnetipSpecificAdapterConfig;
import com.hivemq.edge.adapters.bacnetip.config.tag.BacnetIpTag;

import java.nio.file.*;
import java.util.*;
import java.util.concurrent.*;

/**
 * The host program: runs the BACnet/IP adapter of the JSON file named by its argument until end of
 * input. It is the adapter's input, state and outputs, and prints what they receive.
 */
public class AdapterHost implements ProtocolAdapterInput<BacnetipSpecificAdapterConfig>, ProtocolAdapterState,
        ProtocolAdapterStartOutput, BatchPollingOutput, DataPointListBuilder, DataPointBuilder<DataPointListBuilder> {
    public final BlockingQueue<String> printed = new LinkedBlockingQueue<>();
    public final BatchPollingProtocolAdapter adapter;
    private final Setup setup;
    private final Map<String, Object> batch = new LinkedHashMap<>();
    private String tag;
    private boolean failed;
    private int failures;
    private CompletableFuture<Throwable> startReport;

    record Setup(String id, BacnetipSpecificAdapterConfig config, List<BacnetIpTag> tags) {
    }

    public AdapterHost(String json) throws Exception {
        setup = new ObjectMapper().readValue(json, Setup.class);
        BacnetipProtocolAdapterFactory factory = new BacnetipProtocolAdapterFactory(() -> false);
        adapter = (BatchPollingProtocolAdapter) factory.createAdapter(factory.getInformation(), this);
        print("created adapter " + setup.id + " of protocol " + factory.getInformation().getProtocolId());
    }

    public static void main(String[] args) throws Exception {
        AdapterHost host = new AdapterHost(Files.readString(Path.of(args[0])));
        host.start();
        // Polled after a failed start too, until its failed polls stop it.
        int max = host.adapter.getMaxPollingErrorsBeforeRemoval();
        var poller = Executors.newSingleThreadScheduledExecutor();
        poller.scheduleAtFixedRate(() -> {
            host.failures = host.poll() == null ? host.failures + 1 : 0;
            if (host.failures == max) {
                host.print("stopped polling after " + max + " failed polls in a row");
                throw new CancellationException(); // ends the schedule
            }
        }, 0, host.adapter.getPollingIntervalMillis(), TimeUnit.MILLISECONDS);
        while (System.in.read() != -1)
            ;
        poller.shutdownNow();
        host.stop();
    }

    /** True when the adapter reports that it started. */
    public boolean start() {
        startReport = new CompletableFuture<>();
        adapter.start(() -> () -> (adapterId, protocolId) -> new Fired(), this);
        Throwable failure = startReport.join();
        print(failure == null ? "started" : "start failed: " + failure.getMessage());
        return failure == null;
    }

    public void stop() {
        adapter.stop(new ProtocolAdapterStopInput() {}, () -> print("stopped"));
    }

    /** Polls once: the data points published, by tag name, or null when the poll failed. */
    public synchronized Map<String, Object> poll() {
        batch.clear();
        failed = false;
        adapter.poll(new BatchPollingInput() {}, this);
        return failed ? null : new LinkedHashMap<>(batch);
    }

    void print(String line) {
        printed.add(line);
        System.out.println(line);
    }

    public String getAdapterId() { return setup.id; }
    public BacnetipSpecificAdapterConfig getConfig() { return setup.config; }
    public List<Tag> getTags() { return List.copyOf(setup.tags); }
    public ProtocolAdapterState getProtocolAdapterState() { return this; }
    public void setConnectionStatus(ConnectionStatus status) { print("state " + status); }
    public void startedSuccessfully() { startReport.complete(null); }

    public void failStart(Throwable t, String errorMessage) {
        startReport.complete(t instanceof CompletionException ? t.getCause() : t);
    }

    public DataPointListBuilder dataPointListPublisher() { return this; }
    public void fail(String errorMessage) { fail(null, errorMessage); }

    public void fail(Throwable t, String errorMessage) {
        failed = true;
        print("poll failed: " + (errorMessage != null ? errorMessage : t));
    }

    public DataPointBuilder<DataPointListBuilder> addDataPoint(Tag tag) {
        this.tag = tag.getName();
        return this;
    }

    public void publish() { batch.forEach((name, value) -> print(name + " = " + value)); }
    public DataPointListBuilder value(boolean value) { return put(value); }
    public DataPointListBuilder value(int value) { return put(value); }
    public DataPointListBuilder value(long value) { return put(value); }
    public DataPointListBuilder value(float value) { return put(value); }
    public DataPointListBuilder value(double value) { return put(value); }
    public DataPointListBuilder value(String value) { return put(value); }

    private DataPointListBuilder put(Object value) {
        batch.put(tag, value);
        return this;
    }

    private class Fired implements EventBuilder {
        private String text = "event";

        public EventBuilder withSeverity(Event.SEVERITY severity) { text += " " + severity; return this; }
        public EventBuilder withMessage(String message) { text += ": " + message; return this; }
        /**
         * The content type and content are dropped here, unlike the host's event builder, which
         * sends the payload with the event.
         */
        public EventBuilder withPayload(Payload.ContentType contentType, String content) { return this; }
        public void fire() { print(text); }
    }
}
