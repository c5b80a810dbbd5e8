/* Stand-in for the driver host: see README. */
package de.syrazo.drivers.api;

import java.util.LinkedHashMap;
import java.util.Map;

public class DataPointGroupControl {
    private final AbstractSYRAZODriver driver;
    private final DataPointGroup group;

    DataPointGroupControl(AbstractSYRAZODriver driver, DataPointGroup group) {
        this.driver = driver;
        this.group = group;
    }

    public DataPointGroup getGroup() {
        return group;
    }

    /**
     * Has the driver create the data point; this host keeps no readable or writable flag.
     */
    public DataPointConfiguration addDataPoint(String name, boolean readable, boolean writable, StringEntry[] values) {
        Map<String, String> map = new LinkedHashMap<>();
        for (StringEntry e : values)
            map.put(e.key(), e.value());
        DataPointConfiguration configuration = new DataPointConfiguration(
                new DataPointIdentifier(group.identifier, name), map);
        driver.add(configuration);
        return configuration;
    }
}
