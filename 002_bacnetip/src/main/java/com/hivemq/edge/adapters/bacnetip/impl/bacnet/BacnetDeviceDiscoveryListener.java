package com.hivemq.edge.adapters.bacnetip.impl.bacnet;

import org.jetbrains.annotations.NotNull;

/// Callback for a device-discovery sweep.
@FunctionalInterface
public interface BacnetDeviceDiscoveryListener {

    /// Invoked for a discovered device.
    void deviceDiscovered(@NotNull BacnetDevice device);
}
