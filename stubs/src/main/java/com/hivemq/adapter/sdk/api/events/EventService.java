/* Stand-in for the adapter host SDK: see README. */
package com.hivemq.adapter.sdk.api.events;

public interface EventService {
    EventBuilder createAdapterEvent(String adapterId, String protocolId);
}
