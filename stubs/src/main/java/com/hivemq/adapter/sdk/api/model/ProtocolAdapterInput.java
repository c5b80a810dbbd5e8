/* Stand-in for the adapter host SDK: see README. */
package com.hivemq.adapter.sdk.api.model;

import com.hivemq.adapter.sdk.api.state.ProtocolAdapterState;
import com.hivemq.adapter.sdk.api.tag.Tag;

import java.util.List;

public interface ProtocolAdapterInput<C> {
    String getAdapterId();
    C getConfig();
    List<Tag> getTags();
    ProtocolAdapterState getProtocolAdapterState();
}
