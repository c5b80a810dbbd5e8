/* Stand-in for the BACnet stack: see README. */
package com.serotonin.bacnet4j.type.constructed;

import com.serotonin.bacnet4j.type.primitive.UnsignedInteger;

import org.ixrotor.bacnet4j.util.ByteQueue;

/**
 * An open virtual terminal session: the local and the remote session id and the remote address.
 */
public class VtSession extends BaseType {
    private final UnsignedInteger localVtSessionId;
    private final UnsignedInteger remoteVtSessionId;
    private final Address remoteVtAddress;

    public VtSession(UnsignedInteger localVtSessionId, UnsignedInteger remoteVtSessionId, Address remoteVtAddress) {
        this.localVtSessionId = localVtSessionId;
        this.remoteVtSessionId = remoteVtSessionId;
        this.remoteVtAddress = remoteVtAddress;
    }

    public VtSession(ByteQueue queue) {
        localVtSessionId = new UnsignedInteger(queue);
        remoteVtSessionId = new UnsignedInteger(queue);
        remoteVtAddress = new Address(queue);
    }

    public UnsignedInteger getLocalVtSessionId() {
        return localVtSessionId;
    }

    public UnsignedInteger getRemoteVtSessionId() {
        return remoteVtSessionId;
    }

    public Address getRemoteVtAddress() {
        return remoteVtAddress;
    }

    @Override
    public void write(ByteQueue queue) {
        localVtSessionId.write(queue);
        remoteVtSessionId.write(queue);
        remoteVtAddress.write(queue);
    }
}
