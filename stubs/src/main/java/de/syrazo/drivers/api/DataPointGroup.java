/* Stand-in for the driver host: see README. */
package de.syrazo.drivers.api;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DataPointGroup {
    final DataPointGroupIdentifier identifier;
    final Map<String, DataPoint> dataPoints = new ConcurrentHashMap<>();

    DataPointGroup(DataPointGroupIdentifier identifier) {
        this.identifier = identifier;
    }

    public List<DataPointIdentifier> getDataPointIdentifiers() {
        return dataPoints.keySet().stream().map(name -> new DataPointIdentifier(identifier, name)).toList();
    }
}
