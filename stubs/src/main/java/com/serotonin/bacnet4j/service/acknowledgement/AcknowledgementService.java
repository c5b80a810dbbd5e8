/* Stand-in for the BACnet stack: see README. */
package com.serotonin.bacnet4j.service.acknowledgement;

import com.serotonin.bacnet4j.exception.BACnetException;
import com.serotonin.bacnet4j.service.Service;

import org.ixrotor.bacnet4j.util.ByteQueue;

/**
 * The body of a complex acknowledgement.
 */
public abstract class AcknowledgementService extends Service {
    public static AcknowledgementService createAcknowledgementService(byte serviceChoice, ByteQueue queue)
            throws BACnetException {
        // This stub decodes only these two acknowledgements; bacnet4j decodes the other complex
        // acknowledgements too.
        switch (serviceChoice) {
        case ReadPropertyAck.TYPE_ID: return new ReadPropertyAck(queue);
        case ReadPropertyMultipleAck.TYPE_ID: return new ReadPropertyMultipleAck(queue);
        default: throw new BACnetException("Unsupported acknowledgement: " + (serviceChoice & 0xff));
        }
    }
}
