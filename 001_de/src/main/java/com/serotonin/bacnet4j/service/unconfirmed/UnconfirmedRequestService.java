/*
 * Turns an incoming unconfirmed request into a request object that can act on it. The static
 * factory maps the service choice byte to one concrete request class. It decodes the class from
 * the queue only when the local supported-services set enables that service, and returns null when
 * the service is disabled. Subclasses then carry out the request through handle, given the local
 * device, the sender's address and its link service.
 */
package com.serotonin.bacnet4j.service.unconfirmed;

import com.serotonin.bacnet4j.LocalDevice;
import com.serotonin.bacnet4j.exception.BACnetException;
import com.serotonin.bacnet4j.service.Service;
import com.serotonin.bacnet4j.type.constructed.Address;
import com.serotonin.bacnet4j.type.constructed.ServicesSupported;
import com.serotonin.bacnet4j.type.primitive.OctetString;

import org.ixrotor.bacnet4j.util.ByteQueue;

public abstract class UnconfirmedRequestService extends Service {
    private static final long serialVersionUID = 8962921362279665295L;

    /**
     * Returns null for a known but disabled service, so callers must check for null before calling
     * handle. Choices 0 to 9 are each tested in turn, and the queue is read only by the
     * constructor that is chosen.
     */
    public static UnconfirmedRequestService createUnconfirmedRequestService(ServicesSupported servicesSupported,
            byte serviceChoice, ByteQueue queue) throws BACnetException {
        if (serviceChoice == 0) {
            if (servicesSupported.isIAm())
                return new IAmRequest(queue);
            return null;
        }
        if (serviceChoice == 1) {
            if (servicesSupported.isIHave())
                return new IHaveRequest(queue);
            return null;
        }
        if (serviceChoice == 2) {
            if (servicesSupported.isUnconfirmedCovNotification())
                return new UnconfirmedCovNotificationRequest(queue);
            return null;
        }
        if (serviceChoice == 3) {
            if (servicesSupported.isUnconfirmedEventNotification())
                return new UnconfirmedEventNotificationRequest(queue);
            return null;
        }
        if (serviceChoice == 4) {
            if (servicesSupported.isUnconfirmedPrivateTransfer())
                return new UnconfirmedPrivateTransferRequest(queue);
            return null;
        }
        if (serviceChoice == 5) {
            if (servicesSupported.isUnconfirmedTextMessage())
                return new UnconfirmedTextMessageRequest(queue);
            return null;
        }
        if (serviceChoice == 6) {
            if (servicesSupported.isTimeSynchronization())
                return new TimeSynchronizationRequest(queue);
            return null;
        }
        if (serviceChoice == 7) {
            if (servicesSupported.isWhoHas())
                return new WhoHasRequest(queue);
            return null;
        }
        if (serviceChoice == 8) {
            if (servicesSupported.isWhoIs())
                return new WhoIsRequest(queue);
            return null;
        }
        if (serviceChoice == 9) {
            if (servicesSupported.isUtcTimeSynchronization())
                return new UTCTimeSynchronizationRequest(queue);
            return null;
        }

        // Any byte outside 0 to 9 ends here, negative bytes included; the mask prints the byte
        // unsigned, so a choice byte of -1 is reported as 255.
        throw new BACnetException("Unsupported unconfirmed service: " + (serviceChoice & 0xff));
    }

    /**
     * Called on the decoded request with the local device, the sender's address and the link
     * service it came through.
     */
    public abstract void handle(LocalDevice localDevice, Address from, OctetString linkService) throws BACnetException;
}
