// Stand-in for the device-driver host: see README.
package com.renretec.aggregate.common.device;

/** The device can't be reached. */
public class DisconnectionException extends DeviceException {
    public DisconnectionException(String message) {
        super(message, null);
    }
}
