/* Stand-in for the adapter host SDK: see README. */
package com.hivemq.adapter.sdk.api.state;

public interface ProtocolAdapterState {
    void setConnectionStatus(ConnectionStatus status);
    enum ConnectionStatus { CONNECTED, DISCONNECTED }
}
