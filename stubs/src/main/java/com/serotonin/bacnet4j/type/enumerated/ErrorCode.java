/* Stand-in for the BACnet stack: see README. */
package com.serotonin.bacnet4j.type.enumerated;

import com.serotonin.bacnet4j.type.primitive.Enumerated;

import org.ixrotor.bacnet4j.util.ByteQueue;

/**
 * Only a subset of error codes; BACnet4J's class defines many more, so others need the int
 * constructor.
 */
public class ErrorCode extends Enumerated {
    public static final ErrorCode invalidDataType = new ErrorCode(9);
    public static final ErrorCode invalidParameterDataType = new ErrorCode(13);
    public static final ErrorCode missingRequiredParameter = new ErrorCode(16);
    public static final ErrorCode unknownObject = new ErrorCode(31);
    public static final ErrorCode unknownProperty = new ErrorCode(32);
    public static final ErrorCode valueOutOfRange = new ErrorCode(37);
    public static final ErrorCode writeAccessDenied = new ErrorCode(40);
    public static final ErrorCode invalidArrayIndex = new ErrorCode(42);
    public static final ErrorCode propertyIsNotAnArray = new ErrorCode(50);

    public static String nameForId(int id) {
        return nameFor(ErrorCode.class, id);
    }

    public ErrorCode(int value) {
        super(value);
    }

    public ErrorCode(ByteQueue queue) {
        super(queue);
    }
}
