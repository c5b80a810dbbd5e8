/* Stand-in for the adapter host SDK: see README. */
package com.hivemq.adapter.sdk.api.events;

import com.hivemq.adapter.sdk.api.events.model.Event;
import com.hivemq.adapter.sdk.api.events.model.Payload;

public interface EventBuilder {
    EventBuilder withSeverity(Event.SEVERITY severity);
    EventBuilder withMessage(String message);
    EventBuilder withPayload(Payload.ContentType contentType, String content);
    void fire();
}
