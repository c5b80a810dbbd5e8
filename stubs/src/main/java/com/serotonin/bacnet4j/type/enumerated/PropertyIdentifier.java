/* Stand-in for the BACnet stack: see README. */
package com.serotonin.bacnet4j.type.enumerated;

import com.serotonin.bacnet4j.type.primitive.Enumerated;

import org.ixrotor.bacnet4j.util.ByteQueue;

/**
 * Declares only a subset of the property identifiers that BACnet4J defines, so any id without a
 * constant here can only be built through forId or the constructors.
 */
public class PropertyIdentifier extends Enumerated {
    public static final PropertyIdentifier ackedTransitions = new PropertyIdentifier(0);
    public static final PropertyIdentifier activeText = new PropertyIdentifier(4);
    public static final PropertyIdentifier alarmValue = new PropertyIdentifier(6);
    public static final PropertyIdentifier all = new PropertyIdentifier(8);
    public static final PropertyIdentifier apduSegmentTimeout = new PropertyIdentifier(10);
    public static final PropertyIdentifier apduTimeout = new PropertyIdentifier(11);
    public static final PropertyIdentifier applicationSoftwareVersion = new PropertyIdentifier(12);
    public static final PropertyIdentifier changeOfStateCount = new PropertyIdentifier(15);
    public static final PropertyIdentifier changeOfStateTime = new PropertyIdentifier(16);
    public static final PropertyIdentifier notificationClass = new PropertyIdentifier(17);
    public static final PropertyIdentifier covIncrement = new PropertyIdentifier(22);
    public static final PropertyIdentifier daylightSavingsStatus = new PropertyIdentifier(24);
    public static final PropertyIdentifier deadband = new PropertyIdentifier(25);
    public static final PropertyIdentifier description = new PropertyIdentifier(28);
    public static final PropertyIdentifier deviceAddressBinding = new PropertyIdentifier(30);
    public static final PropertyIdentifier deviceType = new PropertyIdentifier(31);
    public static final PropertyIdentifier elapsedActiveTime = new PropertyIdentifier(33);
    public static final PropertyIdentifier eventEnable = new PropertyIdentifier(35);
    public static final PropertyIdentifier eventState = new PropertyIdentifier(36);
    public static final PropertyIdentifier firmwareRevision = new PropertyIdentifier(44);
    public static final PropertyIdentifier highLimit = new PropertyIdentifier(45);
    public static final PropertyIdentifier inactiveText = new PropertyIdentifier(46);
    public static final PropertyIdentifier limitEnable = new PropertyIdentifier(52);
    public static final PropertyIdentifier localDate = new PropertyIdentifier(56);
    public static final PropertyIdentifier localTime = new PropertyIdentifier(57);
    public static final PropertyIdentifier location = new PropertyIdentifier(58);
    public static final PropertyIdentifier lowLimit = new PropertyIdentifier(59);
    public static final PropertyIdentifier maxApduLengthAccepted = new PropertyIdentifier(62);
    public static final PropertyIdentifier maxPresValue = new PropertyIdentifier(65);
    public static final PropertyIdentifier minimumOffTime = new PropertyIdentifier(66);
    public static final PropertyIdentifier minimumOnTime = new PropertyIdentifier(67);
    public static final PropertyIdentifier minPresValue = new PropertyIdentifier(69);
    public static final PropertyIdentifier modelName = new PropertyIdentifier(70);
    public static final PropertyIdentifier notifyType = new PropertyIdentifier(72);
    public static final PropertyIdentifier numberOfApduRetries = new PropertyIdentifier(73);
    public static final PropertyIdentifier objectIdentifier = new PropertyIdentifier(75);
    public static final PropertyIdentifier objectList = new PropertyIdentifier(76);
    public static final PropertyIdentifier objectName = new PropertyIdentifier(77);
    public static final PropertyIdentifier objectType = new PropertyIdentifier(79);
    public static final PropertyIdentifier optional = new PropertyIdentifier(80);
    public static final PropertyIdentifier outOfService = new PropertyIdentifier(81);
    public static final PropertyIdentifier presentValue = new PropertyIdentifier(85);
    public static final PropertyIdentifier priorityArray = new PropertyIdentifier(87);
    public static final PropertyIdentifier protocolObjectTypesSupported = new PropertyIdentifier(96);
    public static final PropertyIdentifier protocolServicesSupported = new PropertyIdentifier(97);
    public static final PropertyIdentifier protocolVersion = new PropertyIdentifier(98);
    public static final PropertyIdentifier reliability = new PropertyIdentifier(103);
    public static final PropertyIdentifier relinquishDefault = new PropertyIdentifier(104);
    public static final PropertyIdentifier required = new PropertyIdentifier(105);
    public static final PropertyIdentifier resolution = new PropertyIdentifier(106);
    public static final PropertyIdentifier segmentationSupported = new PropertyIdentifier(107);
    public static final PropertyIdentifier statusFlags = new PropertyIdentifier(111);
    public static final PropertyIdentifier systemStatus = new PropertyIdentifier(112);
    public static final PropertyIdentifier timeDelay = new PropertyIdentifier(113);
    public static final PropertyIdentifier timeOfActiveTimeReset = new PropertyIdentifier(114);
    public static final PropertyIdentifier timeOfStateCountReset = new PropertyIdentifier(115);
    public static final PropertyIdentifier units = new PropertyIdentifier(117);
    public static final PropertyIdentifier updateInterval = new PropertyIdentifier(118);
    public static final PropertyIdentifier utcOffset = new PropertyIdentifier(119);
    public static final PropertyIdentifier vendorIdentifier = new PropertyIdentifier(120);
    public static final PropertyIdentifier vendorName = new PropertyIdentifier(121);
    public static final PropertyIdentifier eventTimeStamps = new PropertyIdentifier(130);
    public static final PropertyIdentifier protocolRevision = new PropertyIdentifier(139);
    public static final PropertyIdentifier databaseRevision = new PropertyIdentifier(155);
    public static final PropertyIdentifier maxSegmentsAccepted = new PropertyIdentifier(167);
    public static final PropertyIdentifier profileName = new PropertyIdentifier(168);

    /**
     * Always builds a new instance, unlike BACnet4J, which hands back its shared constant when the
     * id is known, so forId(85) == presentValue is false here but true with the library.
     */
    public static PropertyIdentifier forId(int id) {
        return new PropertyIdentifier(id);
    }

    public static String nameForId(int id) {
        return nameFor(PropertyIdentifier.class, id);
    }

    public PropertyIdentifier(int value) {
        super(value);
    }

    public PropertyIdentifier(ByteQueue queue) {
        super(queue);
    }
}
