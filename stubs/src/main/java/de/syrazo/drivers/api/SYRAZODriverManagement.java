/* Stand-in for the driver host: see README. */
package de.syrazo.drivers.api;

import de.syrazo.drivers.api.storage.DataPointConfigurationStorage;

import java.util.concurrent.ScheduledExecutorService;

/**
 * Prints what the driver reports.
 */
public class SYRAZODriverManagement {
    private final ScheduledExecutorService scheduler;
    private final DataPointConfigurationStorage storage;

    public SYRAZODriverManagement(ScheduledExecutorService scheduler, DataPointConfigurationStorage storage) {
        this.scheduler = scheduler;
        this.storage = storage;
    }

    public ScheduledExecutorService getScheduler() {
        return scheduler;
    }

    public DataPointConfigurationStorage getDataPointConfigurationStorage() {
        return storage;
    }

    public void valueUpdate(DataPointIdentifier point, DataPointValue value) {
        System.out.println(point + ": " + value.value());
    }

    public void groupUnavailable(DataPointGroupIdentifier group) {
        System.out.println(group.groupName() + ": unavailable");
    }
}
