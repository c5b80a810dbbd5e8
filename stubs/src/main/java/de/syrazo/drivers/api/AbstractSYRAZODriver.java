/* Stand-in for the driver host: see README. */
package de.syrazo.drivers.api;

import de.syrazo.common.lifecycle.exception.CleanUpFailedException;
import de.syrazo.common.lifecycle.exception.InitializeFailedException;
import de.syrazo.common.lifecycle.exception.StartFailedException;
import de.syrazo.drivers.api.storage.DataPointConfigurationStorageException;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A driver's lifecycle, each step calling its hook, and its groups of data points.
 */
public abstract class AbstractSYRAZODriver {
    private final Map<String, DataPointGroupControl> groups = new ConcurrentHashMap<>();
    private volatile SYRAZODriverManagement context;

    public void initialize() throws InitializeFailedException {
        initializeHook();
    }

    public void start(SYRAZODriverManagement context) throws StartFailedException {
        this.context = context;
        startHook(context);
    }

    public void stop() {
        stopped();
    }

    public void cleanUp() throws CleanUpFailedException {
        cleanUpHook();
    }

    protected abstract void initializeHook() throws InitializeFailedException;
    protected abstract void startHook(SYRAZODriverManagement context) throws StartFailedException;
    protected abstract void stopped();
    protected abstract void cleanUpHook() throws CleanUpFailedException;
    protected abstract DataPoint instantiateDataPoint(DataPointConfiguration configuration);

    protected SYRAZODriverManagement getContext() {
        return context;
    }

    protected List<DataPointGroupIdentifier> getDataPointGroupIdentifiers() {
        return groups.values().stream().map(g -> g.getGroup().identifier).toList();
    }

    protected void dataPointGroupUnavailable(DataPointGroupIdentifier group) {
        context.groupUnavailable(group);
    }

    protected DataPointGroupControl getOrCreateDataPointGroup(String name) {
        return groups.computeIfAbsent(name,
                n -> new DataPointGroupControl(this, new DataPointGroup(new DataPointGroupIdentifier(n))));
    }

    /**
     * Creates each stored data point; this host takes only instantiate true.
     */
    protected void loadDataPointConfigurations(boolean instantiate) throws DataPointConfigurationStorageException {
        for (DataPointConfiguration configuration : context.getDataPointConfigurationStorage().load())
            add(configuration);
    }

    public DataPoint getDataPoint(String group, String name) {
        DataPointGroupControl control = groups.get(group);
        return control == null ? null : control.getGroup().dataPoints.get(name);
    }

    void add(DataPointConfiguration configuration) {
        DataPoint point = instantiateDataPoint(configuration);
        point.management = context;
        DataPointIdentifier id = configuration.getIdentifier();
        getOrCreateDataPointGroup(id.group().groupName()).getGroup().dataPoints.put(id.name(), point);
    }
}
