/* Stand-in for the BACnet stack: see README. */
package com.serotonin.bacnet4j.util;

import com.serotonin.bacnet4j.LocalDevice;
import com.serotonin.bacnet4j.RemoteDevice;
import com.serotonin.bacnet4j.exception.BACnetException;
import com.serotonin.bacnet4j.exception.ErrorAPDUException;
import com.serotonin.bacnet4j.service.acknowledgement.ReadPropertyAck;
import com.serotonin.bacnet4j.service.confirmed.ReadPropertyRequest;
import com.serotonin.bacnet4j.type.Encodable;
import com.serotonin.bacnet4j.type.enumerated.ErrorCode;
import com.serotonin.bacnet4j.type.enumerated.PropertyIdentifier;
import com.serotonin.bacnet4j.type.primitive.ObjectIdentifier;

public class RequestUtils {
    /**
     * Reads one property; null where the device answers that the property is unknown.
     */
    public static Encodable sendReadPropertyAllowNull(LocalDevice localDevice, RemoteDevice d, ObjectIdentifier oid,
            PropertyIdentifier pid) throws BACnetException {
        try {
            return ((ReadPropertyAck) localDevice.send(d, new ReadPropertyRequest(oid, pid))).getValue();
        }
        catch (ErrorAPDUException e) {
            if (e.getBACnetError().getErrorCode().equals(ErrorCode.unknownProperty))
                return null;
            throw e;
        }
    }
}
