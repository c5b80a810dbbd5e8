// Stand-in for the device-driver host: see README.
package com.renretec.aggregate.common.device;

import java.util.ArrayList;
import java.util.List;

/** An asset of a device, enabled, and the assets it holds. */
public class DeviceAssetDefinition {
    private final String id;
    private final List<DeviceAssetDefinition> children = new ArrayList<>();

    public DeviceAssetDefinition(String id, String description) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public boolean isEnabled() {
        return true;
    }

    public List<DeviceAssetDefinition> getChildren() {
        return children;
    }
}
