/*
 * Finds BACnet devices on an IP network and keeps one polling observer per device. run initializes
 * the local device on first call, registers this object for its events and broadcasts Who-Is. Each
 * I-Am from a device not yet seen creates a RemoteDeviceObserver scheduled every second.
 * tellSubscribersPresentValue routes a value to the subscriber registered for its device and
 * object pair, setData hands out an observer's write task, and stop cancels the polls, clears both
 * maps and terminates the local device.
 */
package de.syrazo.drivers.bacnet;

import com.serotonin.bacnet4j.LocalDevice;
import com.serotonin.bacnet4j.RemoteDevice;
import com.serotonin.bacnet4j.event.DeviceEventAdapter;
import com.serotonin.bacnet4j.npdu.ip.IpNetwork;
import com.serotonin.bacnet4j.service.unconfirmed.WhoIsRequest;
import com.serotonin.bacnet4j.transport.Transport;

import de.syrazo.drivers.api.SYRAZODriverManagement;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang3.tuple.ImmutablePair;
import org.apache.commons.lang3.tuple.Pair;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Discovers BACnet devices.
 */
public class BACnetDeviceDiscoverer extends DeviceEventAdapter implements Runnable {

	private final IpNetwork network = new IpNetwork();
	private final Transport transport = new Transport(network);
	private final LocalDevice localDevice = new LocalDevice(1234, transport);
	/**
	 * Holds one observer per device instance number, created on the first I-Am from that device.
	 * Concurrent, as setData reads it on other threads.
	 */
	private final Map<Integer, RemoteDeviceObserver> observers = new ConcurrentHashMap<Integer, RemoteDeviceObserver>();
	/**
	 * The observers' polling tasks, cancelled by stop.
	 */
	private final List<ScheduledFuture<?>> polls = new ArrayList<ScheduledFuture<?>>();
	/**
	 * One subscriber per device and object pair, guarded by this object's monitor rather than by
	 * the observers lock.
	 */
	private final Map<Pair<Integer, Integer>, BACnetSubscriber> subscribers = new HashMap<Pair<Integer, Integer>, BACnetSubscriber>();

	public final static transient Logger LOG = LoggerFactory.getLogger(BACnetDeviceDiscoverer.class);
	protected final BACnetDriver driver;
	protected final SYRAZODriverManagement drivermanagement;

	public BACnetDeviceDiscoverer(SYRAZODriverManagement drivermanagement, BACnetDriver driver) {
		this.drivermanagement = drivermanagement;
		this.driver = driver;
		LOG.debug("Hello from BACnet");
	}

	public void stop() {
		// polls is guarded by the observers monitor, the same lock iAmReceived holds when it adds
		// to polls.
		synchronized (observers) {
			// cancel(false) lets a poll that is already running finish, but stops any later runs.
			polls.forEach(poll -> poll.cancel(false));
			polls.clear();
		}
		observers.clear();
		subscribers.clear();
		localDevice.terminate();
	}

	public synchronized void subscribe(int deviceID, int objectID, BACnetSubscriber subscriber) {
		LOG.debug("Subscription addded for " + deviceID + "/" + objectID + ".");
		// A second subscription for the same pair replaces the first.
		subscribers.put(new ImmutablePair<Integer, Integer>(deviceID, objectID), subscriber);
	}

	public synchronized void unsubscribe(int deviceID, int objectID) {
		subscribers.remove(new ImmutablePair<Integer, Integer>(deviceID, objectID));
	}

	/**
	 * The subscriber's dataReceived runs while this lock is held, so subscribe and unsubscribe
	 * wait until it returns.
	 */
	synchronized void tellSubscribersPresentValue(int deviceID, int objectID, String data) {
		BACnetSubscriber subscriber = subscribers.get(new ImmutablePair<Integer, Integer>(deviceID, objectID));
		if (subscriber != null) {
			subscriber.dataReceived(deviceID, objectID, data);
		}
	}

	public RemoteDeviceObserver.Sender setData(int deviceID, int objectID, String data) {
		// Not synchronized; observers is a ConcurrentHashMap, so this read is safe beside
		// iAmReceived.
		RemoteDeviceObserver observer = observers.get(deviceID);
		if (observer != null) {
			return observer.setData(objectID, data);
		} else {
			LOG.warn("No {} found for device '{}'. Possibly the BACnet device is not connected.",
					RemoteDeviceObserver.class.getSimpleName(), deviceID);
		}
		return null;
	}

	@Override
	public void run() {
		try {
			// Initialization and listener registration happen only once, but every call broadcasts
			// a new Who-Is, so repeated calls discover devices that appear later.
			if (!localDevice.isInitialized()) {
				localDevice.initialize();
				localDevice.getEventHandler().addListener(this);
			}
			localDevice.sendGlobalBroadcast(new WhoIsRequest());
		} catch (Exception e) {
			LOG.error("Error initializing BACnet", e);
		}
	}

	@Override
	public void iAmReceived(RemoteDevice device) {
		LOG.debug("Discovered new device: " + device);
		// The check and the put happen under one lock, so repeated I-Am messages from one device
		// create only one observer and one poll.
		synchronized (observers) {
			if (!observers.containsKey(device.getInstanceNumber())) {
				RemoteDeviceObserver observer = new RemoteDeviceObserver(this, localDevice, device);

				observers.put(device.getInstanceNumber(), observer);

				// Starts at once, then waits one second after each run ends before the next one
				// begins.
				polls.add(drivermanagement.getScheduler().scheduleWithFixedDelay(observer, 0, 1, TimeUnit.SECONDS));
			}
		}
	}
}
