/*
 * Lets the adapter framework build BACnet/IP adapters: it reports the shared adapter information
 * singleton and turns each adapter input into a new BacnetipProtocolAdapter.
 */
package com.hivemq.edge.adapters.bacnetip;

import com.hivemq.adapter.sdk.api.ProtocolAdapter;
import com.hivemq.adapter.sdk.api.ProtocolAdapterInformation;
import com.hivemq.adapter.sdk.api.factories.ProtocolAdapterFactory;
import com.hivemq.adapter.sdk.api.factories.ProtocolAdapterFactoryInput;
import com.hivemq.adapter.sdk.api.model.ProtocolAdapterInput;
import com.hivemq.edge.adapters.bacnetip.config.BacnetipSpecificAdapterConfig;

import org.jetbrains.annotations.NotNull;

public class BacnetipProtocolAdapterFactory implements ProtocolAdapterFactory<BacnetipSpecificAdapterConfig> {

    /**
     * Copied from the factory input at construction; adapters built here do not receive it.
     */
    final boolean writingEnabled;

    public BacnetipProtocolAdapterFactory(final @NotNull ProtocolAdapterFactoryInput protocolAdapterFactoryInput) {
        writingEnabled = protocolAdapterFactoryInput.isWritingEnabled();
    }

    @Override
    public @NotNull ProtocolAdapterInformation getInformation() {
        return BacnetipProtocolAdapterInformation.INSTANCE;
    }

    @Override
    public @NotNull ProtocolAdapter createAdapter(
            final @NotNull ProtocolAdapterInformation adapterInformation,
            final @NotNull ProtocolAdapterInput<BacnetipSpecificAdapterConfig> input) {
        // Each call builds a separate adapter, with its own client and last-value state, from the
        // given input.
        return new BacnetipProtocolAdapter(input);
    }
}
