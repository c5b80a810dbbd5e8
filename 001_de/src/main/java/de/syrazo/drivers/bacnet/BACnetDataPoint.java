/*
 * Binds one BACnet object to one data point. The device number comes from the group name and the
 * object number from the data point name, and the constructor subscribes to that pair through the
 * discoverer. write fetches a send task for the device from the discoverer and schedules it.
 * dataReceived forwards incoming values only when they differ from the last value forwarded.
 */
package de.syrazo.drivers.bacnet;

import de.syrazo.drivers.api.DataPoint;
import de.syrazo.drivers.api.DataPointConfiguration;
import de.syrazo.drivers.api.DataPointValue;
import de.syrazo.drivers.api.SYRAZODriverManagement;
import de.syrazo.drivers.api.NotWritableException;
import de.syrazo.drivers.api.WriteFailedException;

import java.text.MessageFormat;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BACnetDataPoint extends DataPoint implements BACnetSubscriber {

    final BACnetDeviceDiscoverer discoverer;
    final int deviceID;
    final int objectID;
    final SYRAZODriverManagement syrazoDriverManagement;
    
    public final static transient Logger LOG = LoggerFactory.getLogger(BACnetDataPoint.class);
    /**
     * Last value passed to valueUpdate; null at first, so the first non-null value is always
     * forwarded.
     */
    String oldData = null;

    protected BACnetDataPoint(DataPointConfiguration dataPointConfiguration, BACnetDeviceDiscoverer discoverer, SYRAZODriverManagement syrazoDriverManagement) {
        super(dataPointConfiguration);
        this.syrazoDriverManagement = syrazoDriverManagement;
        this.discoverer = discoverer;
        // Both numbers must parse as decimal ints, or construction fails with
        // NumberFormatException.
        this.deviceID = Integer.parseInt(dataPointConfiguration.getIdentifier().getDataPointGroupIdentifier().getGroupName());
        this.objectID = Integer.parseInt(dataPointConfiguration.getIdentifier().getDataPointName());
        LOG.info("Subscribing to: {}/{}", deviceID, objectID);
        this.discoverer.subscribe(deviceID, objectID, this);
    }

    @Override
    public void write(String value) throws NotWritableException, WriteFailedException {
        LOG.info("setting ({}/{}): {}", deviceID, objectID, value);
        // Null when the discoverer has no observer for this device, which happens until that
        // device has answered with I-Am.
        RemoteDeviceObserver.Sender setDataRunnable = this.discoverer.setData(deviceID, objectID, value);
        if (setDataRunnable == null)
        {
            LOG.warn("Discoverer returned null Runnable for set data task for device '{}'", deviceID);
            throw new WriteFailedException(MessageFormat.format("BACnet discoverer does not know device ''{0}''. Probably device is not connected", deviceID));
        }
        // Runs on a scheduler thread with no delay, so write returns before the value is sent, and
        // errors raised while sending do not reach the caller.
        syrazoDriverManagement.getScheduler().schedule(setDataRunnable, 0, TimeUnit.SECONDS);
    }

    @Override
    public void dataReceived(int deviceID, int objectID, String data) {
        // never send null
        if ( data != null && !data.equals(oldData))
        {
            valueUpdate(DataPointValue.create(data));
            oldData = data;
            LOG.info("New data ({}/{}): {}", this.deviceID, this.objectID, data);
        }
    }
}
