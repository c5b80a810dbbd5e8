/* Stand-in for the BACnet stack: see README. */
package com.serotonin.bacnet4j;

import com.serotonin.bacnet4j.exception.BACnetException;
import com.serotonin.bacnet4j.service.acknowledgement.AcknowledgementService;

/**
 * The answer to a confirmed request that was sent.
 */
public interface ServiceFuture {
    /**
     * Waits for the answer: the acknowledgement, null for a simple one. An Error, Reject or Abort
     * answer, or none within the timeout, throws.
     */
    AcknowledgementService get() throws BACnetException;
}
