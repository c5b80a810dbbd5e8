/* Stand-in for the BACnet stack: see README. */
package com.serotonin.bacnet4j.type.notificationParameters;

import com.serotonin.bacnet4j.exception.BACnetErrorException;
import com.serotonin.bacnet4j.exception.BACnetException;
import com.serotonin.bacnet4j.type.AmbiguousValue;
import com.serotonin.bacnet4j.type.constructed.BaseType;
import com.serotonin.bacnet4j.type.enumerated.ErrorClass;
import com.serotonin.bacnet4j.type.enumerated.ErrorCode;

import org.ixrotor.bacnet4j.util.ByteQueue;

/**
 * The event values of an event notification: a CHOICE whose number names the kind of event. The
 * body is kept as it came and written back unchanged.
 */
public class NotificationParameters extends BaseType {
    private final int choice;
    private final AmbiguousValue body;

    private NotificationParameters(int choice, AmbiguousValue body) {
        this.choice = choice;
        this.body = body;
    }

    /**
     * Reads the opening tag, the body up to its matching closing tag, and the closing tag.
     */
    public static NotificationParameters createNotificationParameters(ByteQueue queue) throws BACnetException {
        int choice = popStart(queue);
        if (choice == -1)
            throw new BACnetErrorException(ErrorClass.property, ErrorCode.invalidDataType);
        AmbiguousValue body = new AmbiguousValue(queue);
        popEnd(queue, choice);
        return new NotificationParameters(choice, body);
    }

    @Override
    public void write(ByteQueue queue) {
        writeContextTag(queue, choice, true);
        body.write(queue);
        writeContextTag(queue, choice, false);
    }
}
