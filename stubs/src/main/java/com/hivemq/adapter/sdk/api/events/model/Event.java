/* Stand-in for the adapter host SDK: see README. */
package com.hivemq.adapter.sdk.api.events.model;

public interface Event {
    enum SEVERITY { WARN, ERROR }
}
