/* Stand-in for the BACnet stack: see README. */
package com.serotonin.bacnet4j.util;

import com.serotonin.bacnet4j.LocalDevice;
import com.serotonin.bacnet4j.RemoteDevice;
import com.serotonin.bacnet4j.event.DeviceEventAdapter;
import com.serotonin.bacnet4j.exception.BACnetException;
import com.serotonin.bacnet4j.service.unconfirmed.WhoIsRequest;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Consumer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * From start to close, hands each device that answers a Who-Is to the callback, once.
 */
public class RemoteDeviceDiscoverer extends DeviceEventAdapter implements AutoCloseable {
    private static final Logger LOG = LoggerFactory.getLogger(RemoteDeviceDiscoverer.class);

    private final LocalDevice localDevice;
    private final Consumer<RemoteDevice> callback;
    private final Set<Integer> found = ConcurrentHashMap.newKeySet();

    public RemoteDeviceDiscoverer(LocalDevice localDevice, Consumer<RemoteDevice> callback) {
        this.localDevice = localDevice;
        this.callback = callback;
    }

    public void start() {
        localDevice.getEventHandler().addListener(this);
        try {
            localDevice.sendGlobalBroadcast(new WhoIsRequest());
        }
        catch (BACnetException e) {
            LOG.warn("Cannot send Who-Is", e);
        }
    }

    @Override
    public void iAmReceived(RemoteDevice d) {
        if (found.add(d.getInstanceNumber()))
            callback.accept(d);
    }

    @Override
    public void close() {
        localDevice.getEventHandler().removeListener(this);
    }
}
