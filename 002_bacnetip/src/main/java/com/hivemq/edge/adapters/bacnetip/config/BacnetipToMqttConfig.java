/*
 * Polling and publishing settings, bound from JSON. Initializers give the defaults that the
 * annotations' defaultValue repeats.
 */
package com.hivemq.edge.adapters.bacnetip.config;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.hivemq.adapter.sdk.api.annotations.ModuleConfigField;

/// How the adapter polls and publishes; a setting left out keeps its default.
public class BacnetipToMqttConfig {

    @JsonProperty("pollingIntervalMillis")
    @ModuleConfigField(title = "Polling Interval [ms]", numberMin = 1, defaultValue = "1000")
    private int pollingIntervalMillis = 1000;

    /**
     * Unlike the polling interval, this setting has no numberMin in its annotation.
     */
    @JsonProperty("maxPollingErrorsBeforeRemoval")
    @ModuleConfigField(title = "Max. Polling Errors In A Row", defaultValue = "5")
    private int maxPollingErrorsBeforeRemoval = 5;

    /**
     * There is no initializer, so false is the default, as defaultValue says.
     */
    @JsonProperty("publishChangedDataOnly")
    @ModuleConfigField(title = "Publish Changed Data Only", defaultValue = "false")
    private boolean publishChangedDataOnly;

    public int getPollingIntervalMillis() {
        return pollingIntervalMillis;
    }

    public int getMaxPollingErrorsBeforeRemoval() {
        return maxPollingErrorsBeforeRemoval;
    }

    public boolean getPublishChangedDataOnly() {
        return publishChangedDataOnly;
    }
}
