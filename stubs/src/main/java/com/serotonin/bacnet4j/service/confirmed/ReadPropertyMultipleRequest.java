/* Stand-in for the BACnet stack: see README. */
package com.serotonin.bacnet4j.service.confirmed;

import com.serotonin.bacnet4j.LocalDevice;
import com.serotonin.bacnet4j.exception.BACnetErrorException;
import com.serotonin.bacnet4j.exception.BACnetException;
import com.serotonin.bacnet4j.obj.BACnetObject;
import com.serotonin.bacnet4j.service.acknowledgement.AcknowledgementService;
import com.serotonin.bacnet4j.service.acknowledgement.ReadPropertyMultipleAck;
import com.serotonin.bacnet4j.type.constructed.Address;
import com.serotonin.bacnet4j.type.constructed.PropertyReference;
import com.serotonin.bacnet4j.type.constructed.ReadAccessResult;
import com.serotonin.bacnet4j.type.constructed.ReadAccessResult.Result;
import com.serotonin.bacnet4j.type.constructed.ReadAccessSpecification;
import com.serotonin.bacnet4j.type.constructed.SequenceOf;
import com.serotonin.bacnet4j.type.enumerated.PropertyIdentifier;

import org.ixrotor.bacnet4j.util.ByteQueue;

/**
 * The list of read access specifications. Each property is answered on its own: with its value, or
 * with the error of reading it. all, required and optional stand for the properties the object
 * holds of that kind.
 */
public class ReadPropertyMultipleRequest extends ConfirmedRequestService {
    public static final byte TYPE_ID = 14;

    private final SequenceOf<ReadAccessSpecification> listOfReadAccessSpecs;

    public ReadPropertyMultipleRequest(SequenceOf<ReadAccessSpecification> listOfReadAccessSpecs) {
        this.listOfReadAccessSpecs = listOfReadAccessSpecs;
    }

    ReadPropertyMultipleRequest(ByteQueue queue) throws BACnetException {
        listOfReadAccessSpecs = readSequenceOf(queue, ReadAccessSpecification.class);
    }

    @Override
    public byte getChoiceId() {
        return TYPE_ID;
    }

    @Override
    public AcknowledgementService handle(LocalDevice localDevice, Address from) throws BACnetException {
        SequenceOf<ReadAccessResult> results = new SequenceOf<ReadAccessResult>();
        for (ReadAccessSpecification spec : listOfReadAccessSpecs) {
            SequenceOf<Result> objectResults = new SequenceOf<Result>();
            BACnetObject object = localDevice.getObject(spec.getObjectIdentifier());
            for (PropertyReference ref : spec.getListOfPropertyReferences()) {
                PropertyIdentifier pid = ref.getPropertyIdentifier();
                try {
                    if (object == null)
                        localDevice.getObjectRequired(spec.getObjectIdentifier());
                    else if (pid.equals(PropertyIdentifier.all) || pid.equals(PropertyIdentifier.required)
                            || pid.equals(PropertyIdentifier.optional)) {
                        for (PropertyIdentifier held : object.getPropertyIdentifiers(pid))
                            objectResults.add(new Result(held, null, object.readProperty(held, null)));
                    }
                    else
                        objectResults.add(new Result(pid, ref.getPropertyArrayIndex(),
                                object.readProperty(pid, ref.getPropertyArrayIndex())));
                }
                catch (BACnetErrorException e) {
                    objectResults.add(new Result(pid, ref.getPropertyArrayIndex(), e.getError()));
                }
            }
            results.add(new ReadAccessResult(object == null ? spec.getObjectIdentifier() : object.getId(),
                    objectResults));
        }
        return new ReadPropertyMultipleAck(results);
    }

    @Override
    public void write(ByteQueue queue) {
        listOfReadAccessSpecs.write(queue);
    }
}
