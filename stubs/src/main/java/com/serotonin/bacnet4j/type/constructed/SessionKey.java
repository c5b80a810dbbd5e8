/* Stand-in for the BACnet stack: see README. */
package com.serotonin.bacnet4j.type.constructed;

import com.serotonin.bacnet4j.type.primitive.OctetString;

import org.ixrotor.bacnet4j.util.ByteQueue;

/** A key of eight octets and the address of the peer that shares it. */
public class SessionKey extends BaseType {
    private final OctetString sessionKey;
    private final Address peerAddress;

    public SessionKey(OctetString sessionKey, Address peerAddress) {
        this.sessionKey = sessionKey;
        this.peerAddress = peerAddress;
    }

    public SessionKey(ByteQueue queue) {
        sessionKey = new OctetString(queue);
        peerAddress = new Address(queue);
    }

    public OctetString getSessionKey() {
        return sessionKey;
    }

    public Address getPeerAddress() {
        return peerAddress;
    }

    @Override
    public void write(ByteQueue queue) {
        sessionKey.write(queue);
        peerAddress.write(queue);
    }
}
