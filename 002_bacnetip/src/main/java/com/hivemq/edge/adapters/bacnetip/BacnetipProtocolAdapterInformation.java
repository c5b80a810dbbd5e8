package com.hivemq.edge.adapters.bacnetip;

import com.hivemq.adapter.sdk.api.ProtocolAdapterInformation;

import org.jetbrains.annotations.NotNull;

/** The information of the BACnet/IP adapter type, one instance for all its adapters. */
public enum BacnetipProtocolAdapterInformation implements ProtocolAdapterInformation {
    INSTANCE;

    @Override
    public @NotNull String getProtocolId() {
        return "bacnetip";
    }
}
