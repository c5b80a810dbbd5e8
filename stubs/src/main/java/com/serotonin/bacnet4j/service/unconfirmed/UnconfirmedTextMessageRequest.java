/* Stand-in for the BACnet stack: see README. */
package com.serotonin.bacnet4j.service.unconfirmed;

import com.serotonin.bacnet4j.LocalDevice;
import com.serotonin.bacnet4j.RemoteDevice;
import com.serotonin.bacnet4j.exception.BACnetException;
import com.serotonin.bacnet4j.type.constructed.Address;
import com.serotonin.bacnet4j.type.constructed.Choice;
import com.serotonin.bacnet4j.type.enumerated.MessagePriority;
import com.serotonin.bacnet4j.type.primitive.CharacterString;
import com.serotonin.bacnet4j.type.primitive.ObjectIdentifier;
import com.serotonin.bacnet4j.type.primitive.OctetString;
import com.serotonin.bacnet4j.type.primitive.UnsignedInteger;

import org.ixrotor.bacnet4j.util.ByteQueue;

/**
 * [0] source device, [1] message class (optional: [0] a number or [1] a text), [2] priority, [3]
 * the message.
 */
public class UnconfirmedTextMessageRequest extends UnconfirmedRequestService {
    public static final byte TYPE_ID = 5;

    private final ObjectIdentifier textMessageSourceDevice;
    private final Choice messageClass;
    private final MessagePriority messagePriority;
    private final CharacterString message;

    UnconfirmedTextMessageRequest(ByteQueue queue) throws BACnetException {
        textMessageSourceDevice = read(queue, ObjectIdentifier.class, 0);
        if (matchStartTag(queue, 1)) {
            popStart(queue, 1);
            messageClass = new Choice(queue, UnsignedInteger.class, CharacterString.class);
            popEnd(queue, 1);
        }
        else
            messageClass = null;
        messagePriority = read(queue, MessagePriority.class, 2);
        message = read(queue, CharacterString.class, 3);
    }

    @Override
    public byte getChoiceId() {
        return TYPE_ID;
    }

    @Override
    public void handle(LocalDevice localDevice, Address from, OctetString linkService) throws BACnetException {
        RemoteDevice d = localDevice.getRemoteDeviceCreate(textMessageSourceDevice.getInstanceNumber(), from);
        localDevice.getEventHandler().fire(l -> l.textMessageReceived(d, messageClass, messagePriority, message));
    }

    @Override
    public void write(ByteQueue queue) {
        write(queue, textMessageSourceDevice, 0);
        writeOptional(queue, messageClass, 1);
        write(queue, messagePriority, 2);
        write(queue, message, 3);
    }
}
