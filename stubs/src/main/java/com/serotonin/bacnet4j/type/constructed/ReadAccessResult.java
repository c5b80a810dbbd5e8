/* Stand-in for the BACnet stack: see README. */
package com.serotonin.bacnet4j.type.constructed;

import com.serotonin.bacnet4j.exception.BACnetException;
import com.serotonin.bacnet4j.type.Encodable;
import com.serotonin.bacnet4j.type.enumerated.PropertyIdentifier;
import com.serotonin.bacnet4j.type.primitive.ObjectIdentifier;
import com.serotonin.bacnet4j.type.primitive.UnsignedInteger;

import org.ixrotor.bacnet4j.util.ByteQueue;

/**
 * [0] object identifier, [1] its results: each [2] property identifier, [3] array index
 * (optional), then [4] the value or [5] the error of reading it.
 */
public class ReadAccessResult extends BaseType {
    private final ObjectIdentifier objectIdentifier;
    private final SequenceOf<Result> listOfResults;

    public ReadAccessResult(ObjectIdentifier objectIdentifier, SequenceOf<Result> listOfResults) {
        this.objectIdentifier = objectIdentifier;
        this.listOfResults = listOfResults;
    }

    public ReadAccessResult(ByteQueue queue) throws BACnetException {
        objectIdentifier = read(queue, ObjectIdentifier.class, 0);
        listOfResults = new SequenceOf<Result>();
        if (matchStartTag(queue, 1)) {
            popStart(queue, 1);
            while (!isEndTag(queue))
                listOfResults.add(new Result(queue, objectIdentifier));
            popEnd(queue, 1);
        }
    }

    public ObjectIdentifier getObjectIdentifier() {
        return objectIdentifier;
    }

    public SequenceOf<Result> getListOfResults() {
        return listOfResults;
    }

    @Override
    public void write(ByteQueue queue) {
        write(queue, objectIdentifier, 0);
        write(queue, listOfResults, 1);
    }

    public static class Result extends BaseType {
        private final PropertyIdentifier propertyIdentifier;
        private final UnsignedInteger propertyArrayIndex;
        private final Choice readResult;

        /**
         * The result holds the value, or the error when it is a BACnetError.
         */
        public Result(PropertyIdentifier propertyIdentifier, UnsignedInteger propertyArrayIndex, Encodable value) {
            this.propertyIdentifier = propertyIdentifier;
            this.propertyArrayIndex = propertyArrayIndex;
            readResult = new Choice(value instanceof BACnetError ? 5 : 4, value);
        }

        public Result(ByteQueue queue, ObjectIdentifier objectIdentifier) throws BACnetException {
            propertyIdentifier = read(queue, PropertyIdentifier.class, 2);
            propertyArrayIndex = readOptional(queue, UnsignedInteger.class, 3);
            if (matchStartTag(queue, 5))
                readResult = new Choice(5, read(queue, BACnetError.class, 5));
            else
                readResult = new Choice(4, readEncodable(queue, objectIdentifier.getObjectType(), propertyIdentifier,
                        propertyArrayIndex, 4));
        }

        public PropertyIdentifier getPropertyIdentifier() {
            return propertyIdentifier;
        }

        public UnsignedInteger getPropertyArrayIndex() {
            return propertyArrayIndex;
        }

        public Choice getReadResult() {
            return readResult;
        }

        public boolean isError() {
            return readResult.getContextId() == 5;
        }

        @Override
        public void write(ByteQueue queue) {
            write(queue, propertyIdentifier, 2);
            writeOptional(queue, propertyArrayIndex, 3);
            writeEncodable(queue, readResult.getDatum(), readResult.getContextId());
        }
    }
}
