/* Stand-in for the BACnet stack: see README. */
package com.serotonin.bacnet4j.service.acknowledgement;

import com.serotonin.bacnet4j.exception.BACnetException;
import com.serotonin.bacnet4j.type.constructed.ReadAccessResult;
import com.serotonin.bacnet4j.type.constructed.SequenceOf;

import org.ixrotor.bacnet4j.util.ByteQueue;

public class ReadPropertyMultipleAck extends AcknowledgementService {
    public static final byte TYPE_ID = 14;

    private final SequenceOf<ReadAccessResult> listOfReadAccessResults;

    public ReadPropertyMultipleAck(SequenceOf<ReadAccessResult> listOfReadAccessResults) {
        this.listOfReadAccessResults = listOfReadAccessResults;
    }

    ReadPropertyMultipleAck(ByteQueue queue) throws BACnetException {
        listOfReadAccessResults = readSequenceOf(queue, ReadAccessResult.class);
    }

    @Override
    public byte getChoiceId() {
        return TYPE_ID;
    }

    public SequenceOf<ReadAccessResult> getListOfReadAccessResults() {
        return listOfReadAccessResults;
    }

    @Override
    public void write(ByteQueue queue) {
        listOfReadAccessResults.write(queue);
    }
}
