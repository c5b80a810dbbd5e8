/* Stand-in for the adapter host SDK: see README. */
package com.hivemq.adapter.sdk.api.factories;

import com.hivemq.adapter.sdk.api.ProtocolAdapter;
import com.hivemq.adapter.sdk.api.ProtocolAdapterInformation;
import com.hivemq.adapter.sdk.api.model.ProtocolAdapterInput;

public interface ProtocolAdapterFactory<C> {
    ProtocolAdapterInformation getInformation();
    ProtocolAdapter createAdapter(ProtocolAdapterInformation adapterInformation, ProtocolAdapterInput<C> input);
}
