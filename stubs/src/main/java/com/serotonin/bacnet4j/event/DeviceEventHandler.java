/* Stand-in for the BACnet stack: see README. */
package com.serotonin.bacnet4j.event;

import com.serotonin.bacnet4j.obj.BACnetObject;
import com.serotonin.bacnet4j.type.constructed.PropertyValue;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

/**
 * Tells every listener of a local device what happened, in the calling thread. A listener that
 * throws is reported to all listeners through listenerException.
 */
public class DeviceEventHandler {
    private final List<DeviceEventListener> listeners = new CopyOnWriteArrayList<DeviceEventListener>();

    public void addListener(DeviceEventListener l) {
        listeners.add(l);
    }

    public void removeListener(DeviceEventListener l) {
        listeners.remove(l);
    }

    public void fire(Consumer<DeviceEventListener> event) {
        for (DeviceEventListener l : listeners) {
            try {
                event.accept(l);
            }
            catch (Throwable e) {
                for (DeviceEventListener other : listeners)
                    other.listenerException(e);
            }
        }
    }

    /**
     * True when no listener refuses the write.
     */
    public boolean checkAllowPropertyWrite(BACnetObject obj, PropertyValue pv) {
        for (DeviceEventListener l : listeners)
            if (!l.allowPropertyWrite(obj, pv))
                return false;
        return true;
    }
}
