// Stand-in for the device-driver host: see README.
package com.renretec.aggregate.common;

/** A failure of the host or a driver, with details for the user beside its message. */
public class AggreGateException extends Exception {
    private final String details;

    public AggreGateException(String message, Throwable cause, String details) {
        super(message, cause);
        this.details = details;
    }

    public String getDetails() {
        return details;
    }
}
