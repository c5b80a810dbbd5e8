/*
 * Holds the settings of one adapter, bound from JSON by the @JsonProperty names. Field
 * initializers supply the defaults for anything the JSON leaves out, and the defaultValue in each
 * annotation repeats them, so the two must be changed together.
 */
package com.hivemq.edge.adapters.bacnetip.config;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.hivemq.adapter.sdk.api.annotations.ModuleConfigField;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/// The settings of one BACnet/IP adapter; a setting left out keeps its default.
public class BacnetipSpecificAdapterConfig {

    @JsonProperty("host")
    @ModuleConfigField(title = "Host", description = "0.0.0.0 or a local interface's address", defaultValue = "0.0.0.0")
    private @NotNull String host = "0.0.0.0";

    @JsonProperty("port")
    @ModuleConfigField(title = "Port", numberMin = 1, numberMax = 65535, defaultValue = "47808")
    private int port = 47808;

    /**
     * There is no initializer, so Java's 0 is the default, matching defaultValue "0". The
     * annotation allows 0 to 4194302.
     */
    @JsonProperty("deviceId")
    @ModuleConfigField(title = "Device ID", description = "0 picks one at random", numberMin = 0,
            numberMax = 4194302, defaultValue = "0")
    private int deviceId;

    /**
     * There is no initializer, so the field is null when the setting is left out.
     */
    @JsonProperty("subnetBroadcastAddress")
    @ModuleConfigField(title = "Subnet Broadcast Address", description = "Empty for the bound interface's")
    private @Nullable String subnetBroadcastAddress;

    @JsonProperty("discoveryIntervalMillis")
    @ModuleConfigField(title = "Discovery Interval [ms]", numberMin = 1, defaultValue = "60000")
    private int discoveryIntervalMillis = 60_000;

    /**
     * The JSON key "bacnetIpToMqtt" differs from the field name. The block is null when left out,
     * so callers must handle its absence.
     */
    @JsonProperty("bacnetIpToMqtt")
    @ModuleConfigField(title = "BACnet/IP to MQTT")
    private @Nullable BacnetipToMqttConfig bacnetIpToMqttConfig;

    public @NotNull String getHost() {
        return host;
    }

    public int getPort() {
        return port;
    }

    public int getDeviceId() {
        return deviceId;
    }

    public @Nullable String getSubnetBroadcastAddress() {
        return subnetBroadcastAddress;
    }

    public int getDiscoveryIntervalMillis() {
        return discoveryIntervalMillis;
    }

    public @Nullable BacnetipToMqttConfig getBacnetIpToMqttConfig() {
        return bacnetIpToMqttConfig;
    }
}
