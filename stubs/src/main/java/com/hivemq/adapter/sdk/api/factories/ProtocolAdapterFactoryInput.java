/* Stand-in for the adapter host SDK: see README. */
package com.hivemq.adapter.sdk.api.factories;

public interface ProtocolAdapterFactoryInput {
    boolean isWritingEnabled();
}
