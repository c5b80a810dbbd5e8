/* Stand-in for the adapter host SDK: see README. */
package com.hivemq.adapter.sdk.api.model;

import com.hivemq.adapter.sdk.api.events.EventService;

public interface ProtocolAdapterStartInput {
    ModuleServices moduleServices();

    interface ModuleServices {
        EventService eventService();
    }
}
