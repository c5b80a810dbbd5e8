/* Stand-in for the BACnet stack: see README. */
package com.serotonin.bacnet4j.obj;

import com.serotonin.bacnet4j.type.Encodable;
import com.serotonin.bacnet4j.type.constructed.AddressBinding;
import com.serotonin.bacnet4j.type.constructed.DateTime;
import com.serotonin.bacnet4j.type.constructed.EventTransitionBits;
import com.serotonin.bacnet4j.type.constructed.LimitEnable;
import com.serotonin.bacnet4j.type.constructed.ObjectTypesSupported;
import com.serotonin.bacnet4j.type.constructed.PriorityArray;
import com.serotonin.bacnet4j.type.constructed.ServicesSupported;
import com.serotonin.bacnet4j.type.constructed.StatusFlags;
import com.serotonin.bacnet4j.type.constructed.TimeStamp;
import com.serotonin.bacnet4j.type.enumerated.BinaryPV;
import com.serotonin.bacnet4j.type.enumerated.DeviceStatus;
import com.serotonin.bacnet4j.type.enumerated.EngineeringUnits;
import com.serotonin.bacnet4j.type.enumerated.EventState;
import com.serotonin.bacnet4j.type.enumerated.NotifyType;
import com.serotonin.bacnet4j.type.enumerated.ObjectType;
import com.serotonin.bacnet4j.type.enumerated.PropertyIdentifier;
import com.serotonin.bacnet4j.type.enumerated.Reliability;
import com.serotonin.bacnet4j.type.enumerated.Segmentation;
import com.serotonin.bacnet4j.type.primitive.Boolean;
import com.serotonin.bacnet4j.type.primitive.CharacterString;
import com.serotonin.bacnet4j.type.primitive.Date;
import com.serotonin.bacnet4j.type.primitive.ObjectIdentifier;
import com.serotonin.bacnet4j.type.primitive.Real;
import com.serotonin.bacnet4j.type.primitive.SignedInteger;
import com.serotonin.bacnet4j.type.primitive.Time;
import com.serotonin.bacnet4j.type.primitive.Unsigned16;
import com.serotonin.bacnet4j.type.primitive.Unsigned32;
import com.serotonin.bacnet4j.type.primitive.UnsignedInteger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The standard's properties of the device, analog input, analog value and binary value object
 * types, in the standard's order, with the type of each value.
 */
public class ObjectProperties {
    private static final int OPTIONAL = 0;
    private static final int REQUIRED = 1;
    /** A BACnetARRAY or BACnetLIST of the class. */
    private static final int SEQUENCE = 2;

    private static final Map<ObjectType, List<PropertyTypeDefinition>> DEFINITIONS = new HashMap<>();

    static {
        // The device list ends with these properties, while the library also lists more of the
        // standard's optional device properties, such as activeCovSubscriptions and
        // timeSynchronizationRecipients, so looking up one of those gives null here.
        ObjectType t = ObjectType.device;
        addHead(t);
        add(t, PropertyIdentifier.systemStatus, DeviceStatus.class, REQUIRED);
        add(t, PropertyIdentifier.vendorName, CharacterString.class, REQUIRED);
        add(t, PropertyIdentifier.vendorIdentifier, Unsigned16.class, REQUIRED);
        add(t, PropertyIdentifier.modelName, CharacterString.class, REQUIRED);
        add(t, PropertyIdentifier.firmwareRevision, CharacterString.class, REQUIRED);
        add(t, PropertyIdentifier.applicationSoftwareVersion, CharacterString.class, REQUIRED);
        add(t, PropertyIdentifier.location, CharacterString.class, OPTIONAL);
        add(t, PropertyIdentifier.description, CharacterString.class, OPTIONAL);
        add(t, PropertyIdentifier.protocolVersion, UnsignedInteger.class, REQUIRED);
        add(t, PropertyIdentifier.protocolRevision, UnsignedInteger.class, REQUIRED);
        add(t, PropertyIdentifier.protocolServicesSupported, ServicesSupported.class, REQUIRED);
        add(t, PropertyIdentifier.protocolObjectTypesSupported, ObjectTypesSupported.class, REQUIRED);
        add(t, PropertyIdentifier.objectList, ObjectIdentifier.class, REQUIRED | SEQUENCE);
        add(t, PropertyIdentifier.maxApduLengthAccepted, UnsignedInteger.class, REQUIRED);
        add(t, PropertyIdentifier.segmentationSupported, Segmentation.class, REQUIRED);
        add(t, PropertyIdentifier.maxSegmentsAccepted, UnsignedInteger.class, OPTIONAL);
        add(t, PropertyIdentifier.localTime, Time.class, OPTIONAL);
        add(t, PropertyIdentifier.localDate, Date.class, OPTIONAL);
        add(t, PropertyIdentifier.utcOffset, SignedInteger.class, OPTIONAL);
        add(t, PropertyIdentifier.daylightSavingsStatus, Boolean.class, OPTIONAL);
        add(t, PropertyIdentifier.apduSegmentTimeout, UnsignedInteger.class, OPTIONAL);
        add(t, PropertyIdentifier.apduTimeout, UnsignedInteger.class, REQUIRED);
        add(t, PropertyIdentifier.numberOfApduRetries, UnsignedInteger.class, REQUIRED);
        add(t, PropertyIdentifier.deviceAddressBinding, AddressBinding.class, REQUIRED | SEQUENCE);
        add(t, PropertyIdentifier.databaseRevision, UnsignedInteger.class, REQUIRED);
        add(t, PropertyIdentifier.statusFlags, StatusFlags.class, OPTIONAL);
        add(t, PropertyIdentifier.eventState, EventState.class, OPTIONAL);
        add(t, PropertyIdentifier.reliability, Reliability.class, OPTIONAL);
        add(t, PropertyIdentifier.notificationClass, UnsignedInteger.class, OPTIONAL);
        addEventReporting(t);
        add(t, PropertyIdentifier.profileName, CharacterString.class, OPTIONAL);

        t = ObjectType.analogInput;
        addHead(t);
        add(t, PropertyIdentifier.presentValue, Real.class, REQUIRED);
        add(t, PropertyIdentifier.description, CharacterString.class, OPTIONAL);
        add(t, PropertyIdentifier.deviceType, CharacterString.class, OPTIONAL);
        addStatus(t);
        add(t, PropertyIdentifier.updateInterval, UnsignedInteger.class, OPTIONAL);
        add(t, PropertyIdentifier.units, EngineeringUnits.class, REQUIRED);
        addPresentValueRange(t);
        add(t, PropertyIdentifier.covIncrement, Real.class, OPTIONAL);
        addLimits(t);
        addEventReporting(t);
        add(t, PropertyIdentifier.profileName, CharacterString.class, OPTIONAL);

        t = ObjectType.analogValue;
        addHead(t);
        add(t, PropertyIdentifier.presentValue, Real.class, REQUIRED);
        add(t, PropertyIdentifier.description, CharacterString.class, OPTIONAL);
        addStatus(t);
        add(t, PropertyIdentifier.units, EngineeringUnits.class, REQUIRED);
        add(t, PropertyIdentifier.priorityArray, PriorityArray.class, OPTIONAL);
        add(t, PropertyIdentifier.relinquishDefault, Real.class, OPTIONAL);
        add(t, PropertyIdentifier.covIncrement, Real.class, OPTIONAL);
        addLimits(t);
        addEventReporting(t);
        addPresentValueRange(t);
        add(t, PropertyIdentifier.profileName, CharacterString.class, OPTIONAL);

        t = ObjectType.binaryValue;
        addHead(t);
        add(t, PropertyIdentifier.presentValue, BinaryPV.class, REQUIRED);
        add(t, PropertyIdentifier.description, CharacterString.class, OPTIONAL);
        addStatus(t);
        add(t, PropertyIdentifier.inactiveText, CharacterString.class, OPTIONAL);
        add(t, PropertyIdentifier.activeText, CharacterString.class, OPTIONAL);
        add(t, PropertyIdentifier.changeOfStateTime, DateTime.class, OPTIONAL);
        add(t, PropertyIdentifier.changeOfStateCount, UnsignedInteger.class, OPTIONAL);
        add(t, PropertyIdentifier.timeOfStateCountReset, DateTime.class, OPTIONAL);
        add(t, PropertyIdentifier.elapsedActiveTime, Unsigned32.class, OPTIONAL);
        add(t, PropertyIdentifier.timeOfActiveTimeReset, DateTime.class, OPTIONAL);
        add(t, PropertyIdentifier.minimumOffTime, Unsigned32.class, OPTIONAL);
        add(t, PropertyIdentifier.minimumOnTime, Unsigned32.class, OPTIONAL);
        add(t, PropertyIdentifier.priorityArray, PriorityArray.class, OPTIONAL);
        add(t, PropertyIdentifier.relinquishDefault, BinaryPV.class, OPTIONAL);
        add(t, PropertyIdentifier.timeDelay, UnsignedInteger.class, OPTIONAL);
        add(t, PropertyIdentifier.notificationClass, UnsignedInteger.class, OPTIONAL);
        add(t, PropertyIdentifier.alarmValue, BinaryPV.class, OPTIONAL);
        addEventReporting(t);
        add(t, PropertyIdentifier.profileName, CharacterString.class, OPTIONAL);
    }

    private static void add(ObjectType type, PropertyIdentifier pid, Class<? extends Encodable> clazz, int flags) {
        DEFINITIONS.computeIfAbsent(type, k -> new ArrayList<>()).add(new PropertyTypeDefinition(type, pid, clazz,
                (flags & SEQUENCE) != 0, (flags & REQUIRED) != 0));
    }

    private static void addHead(ObjectType t) {
        add(t, PropertyIdentifier.objectIdentifier, ObjectIdentifier.class, REQUIRED);
        add(t, PropertyIdentifier.objectName, CharacterString.class, REQUIRED);
        add(t, PropertyIdentifier.objectType, ObjectType.class, REQUIRED);
    }

    private static void addStatus(ObjectType t) {
        add(t, PropertyIdentifier.statusFlags, StatusFlags.class, REQUIRED);
        add(t, PropertyIdentifier.eventState, EventState.class, REQUIRED);
        add(t, PropertyIdentifier.reliability, Reliability.class, OPTIONAL);
        add(t, PropertyIdentifier.outOfService, Boolean.class, REQUIRED);
    }

    private static void addPresentValueRange(ObjectType t) {
        add(t, PropertyIdentifier.minPresValue, Real.class, OPTIONAL);
        add(t, PropertyIdentifier.maxPresValue, Real.class, OPTIONAL);
        add(t, PropertyIdentifier.resolution, Real.class, OPTIONAL);
    }

    /**
     * The analog limit detection properties, from the time delay on.
     */
    private static void addLimits(ObjectType t) {
        add(t, PropertyIdentifier.timeDelay, UnsignedInteger.class, OPTIONAL);
        add(t, PropertyIdentifier.notificationClass, UnsignedInteger.class, OPTIONAL);
        add(t, PropertyIdentifier.highLimit, Real.class, OPTIONAL);
        add(t, PropertyIdentifier.lowLimit, Real.class, OPTIONAL);
        add(t, PropertyIdentifier.deadband, Real.class, OPTIONAL);
        add(t, PropertyIdentifier.limitEnable, LimitEnable.class, OPTIONAL);
    }

    private static void addEventReporting(ObjectType t) {
        add(t, PropertyIdentifier.eventEnable, EventTransitionBits.class, OPTIONAL);
        add(t, PropertyIdentifier.ackedTransitions, EventTransitionBits.class, OPTIONAL);
        add(t, PropertyIdentifier.notifyType, NotifyType.class, OPTIONAL);
        add(t, PropertyIdentifier.eventTimeStamps, TimeStamp.class, OPTIONAL | SEQUENCE);
    }

    /**
     * The properties of the type in the standard's order; empty for a type not covered.
     */
    public static List<PropertyTypeDefinition> getPropertyTypeDefinitions(ObjectType objectType) {
        // Only the four types filled in above have entries here, while the library's table covers
        // the other standard object types as well, so a type such as binaryInput gives an empty
        // list here.
        return Collections.unmodifiableList(DEFINITIONS.getOrDefault(objectType, Collections.emptyList()));
    }

    /**
     * The property of the type, or null where the type has no such property or is not covered.
     */
    public static PropertyTypeDefinition getPropertyTypeDefinition(ObjectType objectType,
            PropertyIdentifier propertyIdentifier) {
        for (PropertyTypeDefinition def : getPropertyTypeDefinitions(objectType))
            if (def.getPropertyIdentifier().equals(propertyIdentifier))
                return def;
        return null;
    }
}
