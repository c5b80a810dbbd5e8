// Stand-in for the device-driver host: see README.
package com.renretec.aggregate.common.device;

import java.util.Properties;

/** A device of the host: its settings and the driver that serves it. */
public class DeviceContext {
    private final Properties settings;
    private DeviceDriver driver;

    public DeviceContext(Properties settings) {
        this.settings = settings;
    }

    /** The setting, or the default where it is not set. */
    public String getSetting(String name, String defaultValue) {
        return settings.getProperty(name, defaultValue);
    }

    public DeviceDriver getDriver() {
        return driver;
    }

    public void setDriver(DeviceDriver driver) {
        this.driver = driver;
    }
}
