/* Stand-in for the BACnet stack: see README. */
package com.serotonin.bacnet4j;

import com.serotonin.bacnet4j.type.primitive.ObjectIdentifier;

/**
 * An object of a remote device, as an I-Have names it.
 */
public class RemoteObject {
    private final ObjectIdentifier oid;
    private String objectName;

    public RemoteObject(ObjectIdentifier oid) {
        this.oid = oid;
    }

    public ObjectIdentifier getObjectIdentifier() {
        return oid;
    }

    public String getObjectName() {
        return objectName;
    }

    public void setObjectName(String objectName) {
        this.objectName = objectName;
    }

    @Override
    public String toString() {
        return oid + (objectName == null ? "" : " (" + objectName + ")");
    }
}
