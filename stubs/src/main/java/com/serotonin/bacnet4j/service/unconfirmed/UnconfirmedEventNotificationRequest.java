/* Stand-in for the BACnet stack: see README. */
package com.serotonin.bacnet4j.service.unconfirmed;

import com.serotonin.bacnet4j.LocalDevice;
import com.serotonin.bacnet4j.RemoteDevice;
import com.serotonin.bacnet4j.exception.BACnetException;
import com.serotonin.bacnet4j.type.constructed.Address;
import com.serotonin.bacnet4j.type.constructed.TimeStamp;
import com.serotonin.bacnet4j.type.enumerated.EventState;
import com.serotonin.bacnet4j.type.enumerated.EventType;
import com.serotonin.bacnet4j.type.enumerated.NotifyType;
import com.serotonin.bacnet4j.type.notificationParameters.NotificationParameters;
import com.serotonin.bacnet4j.type.primitive.Boolean;
import com.serotonin.bacnet4j.type.primitive.CharacterString;
import com.serotonin.bacnet4j.type.primitive.ObjectIdentifier;
import com.serotonin.bacnet4j.type.primitive.OctetString;
import com.serotonin.bacnet4j.type.primitive.UnsignedInteger;

import org.ixrotor.bacnet4j.util.ByteQueue;

/**
 * [0] process identifier, [1] initiating device, [2] event object, [3] time stamp, [4]
 * notification class, [5] priority, [6] event type, [7] message text (optional), [8] notify type,
 * [9] ack required, [10] from state and [12] event values (these three only for alarms and events),
 * [11] to state.
 */
public class UnconfirmedEventNotificationRequest extends UnconfirmedRequestService {
    public static final byte TYPE_ID = 3;

    private final UnsignedInteger processIdentifier;
    private final ObjectIdentifier initiatingDeviceIdentifier;
    private final ObjectIdentifier eventObjectIdentifier;
    private final TimeStamp timeStamp;
    private final UnsignedInteger notificationClass;
    private final UnsignedInteger priority;
    private final EventType eventType;
    private final CharacterString messageText;
    private final NotifyType notifyType;
    private final Boolean ackRequired;
    private final EventState fromState;
    private final EventState toState;
    private final NotificationParameters eventValues;

    UnconfirmedEventNotificationRequest(ByteQueue queue) throws BACnetException {
        processIdentifier = read(queue, UnsignedInteger.class, 0);
        initiatingDeviceIdentifier = read(queue, ObjectIdentifier.class, 1);
        eventObjectIdentifier = read(queue, ObjectIdentifier.class, 2);
        timeStamp = read(queue, TimeStamp.class, 3);
        notificationClass = read(queue, UnsignedInteger.class, 4);
        priority = read(queue, UnsignedInteger.class, 5);
        eventType = read(queue, EventType.class, 6);
        messageText = readOptional(queue, CharacterString.class, 7);
        notifyType = read(queue, NotifyType.class, 8);
        ackRequired = readOptional(queue, Boolean.class, 9);
        fromState = readOptional(queue, EventState.class, 10);
        toState = read(queue, EventState.class, 11);
        eventValues = readOptional(queue, NotificationParameters.class, 12);
    }

    @Override
    public byte getChoiceId() {
        return TYPE_ID;
    }

    @Override
    public void handle(LocalDevice localDevice, Address from, OctetString linkService) throws BACnetException {
        RemoteDevice d = localDevice.getRemoteDeviceCreate(initiatingDeviceIdentifier.getInstanceNumber(), from);
        localDevice.getEventHandler().fire(l -> l.eventNotificationReceived(processIdentifier, d,
                eventObjectIdentifier, timeStamp, notificationClass, priority, eventType, messageText, notifyType,
                ackRequired, fromState, toState, eventValues));
    }

    @Override
    public void write(ByteQueue queue) {
        write(queue, processIdentifier, 0);
        write(queue, initiatingDeviceIdentifier, 1);
        write(queue, eventObjectIdentifier, 2);
        write(queue, timeStamp, 3);
        write(queue, notificationClass, 4);
        write(queue, priority, 5);
        write(queue, eventType, 6);
        writeOptional(queue, messageText, 7);
        write(queue, notifyType, 8);
        writeOptional(queue, ackRequired, 9);
        writeOptional(queue, fromState, 10);
        write(queue, toState, 11);
        writeOptional(queue, eventValues, 12);
    }
}
