/*
 * Connects BACnet devices to the driver framework: each device becomes a data point group and each
 * object in it becomes a data point. startHook creates the discoverer, loads stored data point
 * configurations, and schedules the discoverer on the context's scheduler. Discovery reports
 * device objects back through bacnetObjectDiscovered, which adds and stores a data point for each
 * new instance number. instantiateDataPoint hands the shared discoverer to every data point it
 * builds. stopped() relies on startHook having set both fields.
 */
package de.syrazo.drivers.bacnet;

import com.serotonin.bacnet4j.type.primitive.ObjectIdentifier;

import de.syrazo.common.lifecycle.exception.CleanUpFailedException;
import de.syrazo.common.lifecycle.exception.InitializeFailedException;
import de.syrazo.common.lifecycle.exception.StartFailedException;
import de.syrazo.drivers.api.AbstractSYRAZODriver;
import de.syrazo.drivers.api.DataPoint;
import de.syrazo.drivers.api.DataPointConfiguration;
import de.syrazo.drivers.api.DataPointGroupControl;
import de.syrazo.drivers.api.DataPointGroupIdentifier;
import de.syrazo.drivers.api.DataPointIdentifier;
import de.syrazo.drivers.api.SYRAZODriverManagement;
import de.syrazo.drivers.api.StringEntry;
import de.syrazo.drivers.api.storage.DataPointConfigurationStorageException;

import java.util.List;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BACnetDriver extends AbstractSYRAZODriver {

    /**
     * Created in startHook before configurations are loaded, so any data point instantiated during
     * loading receives a non-null discoverer.
     */
    BACnetDeviceDiscoverer discoverer;
    /**
     * Handle of the scheduled discovery, set in startHook and cancelled in stopped().
     */
    ScheduledFuture<?> discovery;

    public static final transient Logger LOG = LoggerFactory
            .getLogger(BACnetDriver.class);
    /**
     * Configuration key whose value chooses the data point class.
     */
    private static final String CONFIG_DATAPOINTTYPE = "DatapointType";

    @Override
    protected DataPoint instantiateDataPoint(DataPointConfiguration config)
    {
        LOG.debug("Instantiating data point: " + config);

        String type = config.getConfigurationValue(CONFIG_DATAPOINTTYPE);
        // A missing or any other value, e.g. null or "Switch", falls through to the plain
        // BACnetDataPoint.
        if (type != null && type.equals(BACnetBlindsDataPoint.CONFIG_TYPE_BLINDS)) {
            return new BACnetBlindsDataPoint(config, discoverer,
                    (SYRAZODriverManagement) getContext());
        } else {
            return new BACnetDataPoint(config, discoverer,
                    (SYRAZODriverManagement) getContext());
        }
    }

    @Override
    protected void stopped()
    {
        // Cancelled, so discovery cannot start the stopped discoverer again.
        discovery.cancel(false);
        // Every known group is marked unavailable before the discoverer stops.
        for (DataPointGroupIdentifier groupIdentifier : getDataPointGroupIdentifiers()) {
            dataPointGroupUnavailable(groupIdentifier);
        }
        discoverer.stop();
    }

    @Override
    protected void cleanUpHook() throws CleanUpFailedException
    {
        // TODO Cleanup instantiated data points, set them all to unavail
    }

    @Override
    protected void initializeHook() throws InitializeFailedException
    {

    }

    @Override
    protected void startHook(SYRAZODriverManagement context)
            throws StartFailedException
    {
        discoverer = new BACnetDeviceDiscoverer(context, this);
        try {
            loadDataPointConfigurations(true);
        } catch (DataPointConfigurationStorageException e) {
            LOG.error("Failed to load data point configuration from storage",
                    e);
        }
        // First run after one second, then 3600 seconds between the end of one run and the start
        // of the next.
        discovery = context.getScheduler().scheduleWithFixedDelay(discoverer, 1, 3600, TimeUnit.SECONDS);
    }

    /**
     * Data point names are object instance numbers as decimal strings, without the object type, so
     * the existence check matches by instance number alone.
     */
    public void bacnetObjectDiscovered(final int deviceID,
            List<ObjectIdentifier> oidList)
    {
        // The group is named after the device instance number, e.g. device 1234 gives group
        // "1234".
        DataPointGroupControl groupManager = getOrCreateDataPointGroup(Integer
                .toString(deviceID));
        for (ObjectIdentifier oid : oidList) {
            boolean datapointExists = false;
            for (DataPointIdentifier identifier : groupManager.getGroup()
                    .getDataPointIdentifiers()) {
                if (identifier.getDataPointName().equals(
                        Integer.toString(oid.getInstanceNumber()))) {
                    datapointExists = true;
                    break;
                }
            }

            if (!datapointExists) {
                // Only reached for an instance number not yet named in the group.
                DataPointConfiguration conf = groupManager.addDataPoint(
                        Integer.toString(oid.getInstanceNumber()),
                        true, true, new StringEntry[] {});
                LOG.debug("Object discovered: " + conf.getIdentifier());
                try {
                    ((SYRAZODriverManagement) getContext())
                            .getDataPointConfigurationStorage().add(conf);
                } catch (DataPointConfigurationStorageException e) {
                    LOG.warn(
                            "Failed to store configuration of data point '{}'",
                            conf.getIdentifier(), e);
                }
            }
        }
    }
}
