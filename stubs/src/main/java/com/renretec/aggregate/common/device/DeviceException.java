// Stand-in for the device-driver host: see README.
package com.renretec.aggregate.common.device;

import com.renretec.aggregate.common.AggreGateException;

public class DeviceException extends AggreGateException {
    public DeviceException(String message, Throwable cause) {
        super(message, cause, null);
    }
}
