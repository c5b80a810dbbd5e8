// Stand-in for the device-driver host: see README.
package com.renretec.aggregate.common.context;

import com.renretec.aggregate.common.AggreGateException;

public class ContextException extends AggreGateException {
    public ContextException(String message, Throwable cause, String details) {
        super(message, cause, details);
    }

    public ContextException(String message, Throwable cause) {
        this(message, cause, null);
    }

    public ContextException(Throwable cause) {
        this(cause.getMessage(), cause, null);
    }
}
