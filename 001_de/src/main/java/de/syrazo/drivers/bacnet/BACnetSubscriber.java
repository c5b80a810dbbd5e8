/*
 * Callback that receives one object's value of a device, as text.
 */
package de.syrazo.drivers.bacnet;

public interface BACnetSubscriber {

    void dataReceived(int deviceId, int objectId, String value);

}
