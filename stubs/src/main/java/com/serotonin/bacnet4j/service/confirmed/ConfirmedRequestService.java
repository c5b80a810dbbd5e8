/* Stand-in for the BACnet stack: see README. */
package com.serotonin.bacnet4j.service.confirmed;

import com.serotonin.bacnet4j.LocalDevice;
import com.serotonin.bacnet4j.exception.BACnetException;
import com.serotonin.bacnet4j.exception.RejectAPDUException;
import com.serotonin.bacnet4j.service.Service;
import com.serotonin.bacnet4j.service.acknowledgement.AcknowledgementService;
import com.serotonin.bacnet4j.type.constructed.Address;
import com.serotonin.bacnet4j.type.enumerated.RejectReason;

import org.ixrotor.bacnet4j.util.ByteQueue;

/**
 * A request that the receiving device answers: its handle gives the acknowledgement, or null for
 * a simple one, and throws BACnetErrorException for an error answer.
 */
public abstract class ConfirmedRequestService extends Service {
    public static ConfirmedRequestService createConfirmedRequestService(byte serviceChoice, ByteQueue queue)
            throws BACnetException {
        switch (serviceChoice) {
        case ReadPropertyRequest.TYPE_ID: return new ReadPropertyRequest(queue);
        case ReadPropertyMultipleRequest.TYPE_ID: return new ReadPropertyMultipleRequest(queue);
        case WritePropertyRequest.TYPE_ID: return new WritePropertyRequest(queue);
        case ReinitializeDeviceRequest.TYPE_ID: return new ReinitializeDeviceRequest(queue);
        default: throw new RejectAPDUException(RejectReason.unrecognizedService);
        }
    }

    public abstract AcknowledgementService handle(LocalDevice localDevice, Address from) throws BACnetException;
}
