/* Stand-in for the adapter host SDK: see README. */
package com.hivemq.adapter.sdk.api.model;

public interface ProtocolAdapterStopOutput {
    void stoppedSuccessfully();
}
