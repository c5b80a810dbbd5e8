// Stand-in for the device-driver host: see README.
package com.renretec.aggregate.common.device;

import java.util.ArrayList;
import java.util.List;

/** An asset of a device, enabled until the host disables it, and the assets it holds. */
public class DeviceAssetDefinition {
    private final String id;
    private final String description;
    private boolean enabled = true;
    private final List<DeviceAssetDefinition> children = new ArrayList<>();

    public DeviceAssetDefinition(String id, String description) {
        this.id = id;
        this.description = description;
    }

    public String getId() {
        return id;
    }

    public String getDescription() {
        return description;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public List<DeviceAssetDefinition> getChildren() {
        return children;
    }
}
