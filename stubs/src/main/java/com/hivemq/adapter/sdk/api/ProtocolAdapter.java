/* Stand-in for the adapter host SDK: see README. */
package com.hivemq.adapter.sdk.api;

import com.hivemq.adapter.sdk.api.model.*;

public interface ProtocolAdapter {
    String getId();
    void start(ProtocolAdapterStartInput input, ProtocolAdapterStartOutput output);
    void stop(ProtocolAdapterStopInput input, ProtocolAdapterStopOutput output);
    ProtocolAdapterInformation getProtocolAdapterInformation();
}
