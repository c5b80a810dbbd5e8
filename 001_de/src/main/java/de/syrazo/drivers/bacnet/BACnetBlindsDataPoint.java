/*
 * Shows a blind driven by two binary BACnet objects, one for up and one for down, as a single data
 * point with three text states. The constructor takes the device number from the group name and
 * the two object numbers from the configuration, then subscribes to both through the discoverer.
 * write turns a state into two object writes run in one scheduled task. dataReceived keeps the
 * last value of each object, derives the combined state and reports it only when it changes.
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

public class BACnetBlindsDataPoint extends DataPoint implements BACnetSubscriber {

    final BACnetDeviceDiscoverer discoverer;
    final int deviceID;
    final int objectIDUp;
    final int objectIDDown;
    final SYRAZODriverManagement syrazoDriverManagement;
    
    public final static transient Logger LOG = LoggerFactory.getLogger(BACnetBlindsDataPoint.class);
    /**
     * Last state passed to valueUpdate; null until the first dataReceived, so the first derived
     * state is always reported.
     */
    String oldData = null;
    /**
     * These three strings are the only values write acts on and the only states dataReceived
     * reports.
     */
    final static String BLIND_DOWN = "moving out";
    final static String BLIND_UP = "moving in";
    final static String BLIND_STOP = "stopped";
    
    private static final String CONFIG_BLIND_UP_OBJECT = "UpObjectID";
    private static final String CONFIG_BLIND_DOWN_OBJECT = "DownObjectID";
    
    public static final String CONFIG_TYPE_BLINDS = "Blinds";

    /**
     * Last value seen for the up object; both flags start false, so the state reads as stopped
     * until data arrives.
     */
    boolean blindMovingUp = false;

    boolean blindMovingDown = false;

    protected BACnetBlindsDataPoint(DataPointConfiguration dataPointConfiguration, BACnetDeviceDiscoverer discoverer, SYRAZODriverManagement syrazoDriverManagement) {
        super(dataPointConfiguration);
        this.syrazoDriverManagement = syrazoDriverManagement;
        this.discoverer = discoverer;
        // A group name or configuration value that is not a decimal int makes construction fail
        // with NumberFormatException.
        this.deviceID = Integer.parseInt(dataPointConfiguration.getIdentifier().getDataPointGroupIdentifier().getGroupName());

        this.objectIDUp = Integer.parseInt(dataPointConfiguration.getConfigurationValue( CONFIG_BLIND_UP_OBJECT ));
        this.objectIDDown = Integer.parseInt(dataPointConfiguration.getConfigurationValue( CONFIG_BLIND_DOWN_OBJECT ));
        
        LOG.info("Subscribing to blinds: {}/{} and {}/{}.", deviceID, objectIDUp, deviceID, objectIDDown);
        // Both objects share this one subscriber; dataReceived tells them apart by object number.
        this.discoverer.subscribe(deviceID, objectIDUp, this);
        this.discoverer.subscribe(deviceID, objectIDDown, this);
    }

	@Override
	public void write(String value) throws NotWritableException, WriteFailedException {
		LOG.info("Blind value of ({}/{})+({}/{}): {}.", deviceID, objectIDUp, deviceID, objectIDDown, value);
		// Each command writes both objects, one after the other in one task, the object switched
		// off first, so both are never true. Any other value is ignored.
		if (value.equals(BLIND_UP)) {
            schedule(this.discoverer.setData(deviceID, objectIDDown, "false"),
                    this.discoverer.setData(deviceID, objectIDUp, "true"));
        } else if (value.equals(BLIND_DOWN)) {
            schedule(this.discoverer.setData(deviceID, objectIDUp, "false"),
                    this.discoverer.setData(deviceID, objectIDDown, "true"));
        } else if (value.equals(BLIND_STOP)) {
            schedule(this.discoverer.setData(deviceID, objectIDUp, "false"),
                    this.discoverer.setData(deviceID, objectIDDown, "false"));
        }
	}

	/**
	 * A null write means the device or an object is not known yet, as in BACnetDataPoint.
	 */
	private void schedule(Runnable first, Runnable second) throws WriteFailedException {
		if (first == null || second == null) {
			throw new WriteFailedException(MessageFormat.format("BACnet discoverer does not know device ''{0}''. Probably device is not connected", deviceID));
		}
		// Delay 0 runs the pair as soon as a scheduler thread is free, so write returns before the
		// device has changed and write failures are not reported to the caller.
		syrazoDriverManagement.getScheduler().schedule(() -> {
			first.run();
			second.run();
		}, 0, TimeUnit.SECONDS);
	}

	@Override
	public void dataReceived(int deviceID, int objectID, String data) {
            // A value for any other object leaves both flags unchanged, but the state is still
            // derived and compared.
            if( objectID == objectIDUp ) {
                // Boolean.parseBoolean yields true only for "true" in any letter case; anything
                // else, null included, counts as false.
                blindMovingUp = Boolean.parseBoolean(data);
            } else if( objectID == objectIDDown ) {
                blindMovingDown = Boolean.parseBoolean(data);
            }

            String newState;
            // For example, up true and down false gives "moving in"; up false and down true gives
            // "moving out"; both true or both false gives "stopped".
            if( blindMovingUp && !blindMovingDown ) {
                newState = BLIND_UP;
            } else if( !blindMovingUp && blindMovingDown ) {
                newState = BLIND_DOWN;
            } else {
                newState = BLIND_STOP;
            }
            // Repeated values for either object give the same state and are not reported again.
            if ( !newState.equals(oldData) )
            {
                valueUpdate(DataPointValue.create(newState));
                oldData = newState;
                LOG.info("New data for blind ({}/{})+({}/{}): {}.", this.deviceID, objectIDUp, this.deviceID, objectIDDown, newState);
            }
	}

}
