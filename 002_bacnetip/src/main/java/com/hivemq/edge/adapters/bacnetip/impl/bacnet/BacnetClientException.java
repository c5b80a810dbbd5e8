package com.hivemq.edge.adapters.bacnetip.impl.bacnet;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/// Runtime failure of the BACnet/IP client layer – device start failed or a remote read failed.
/// Callers wanting the failure as a value (rather than an exception) can use
/// [BacnetIpClient#readPropertyOrNull].
public class BacnetClientException extends RuntimeException {

    /**
     * Fixed because RuntimeException is Serializable. Changing it breaks reading previously
     * serialized instances.
     */
    private static final long serialVersionUID = 1L;

    /**
     * The cause may be null when there is no underlying exception.
     */
    public BacnetClientException(final @NotNull String message, final @Nullable Throwable cause) {
        super(message, cause);
    }
}
