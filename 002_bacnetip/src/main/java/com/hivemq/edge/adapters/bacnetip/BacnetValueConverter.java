/*
 * Turns a value read from a BACnet network, given as a bacnet4j object, into a plain Java value.
 * Enumerated types become the name string their own class looks up for the numeric id, and
 * character strings become Java strings. Boolean and numeric primitives become boxed Java booleans
 * and numbers. All the work happens in one method through a type-pattern switch, and the only
 * shared state is the static logger. Null comes back as null, and a type with no matching case is
 * returned unchanged after an info log entry.
 */
package com.hivemq.edge.adapters.bacnetip;

import com.serotonin.bacnet4j.type.enumerated.AbortReason;
import com.serotonin.bacnet4j.type.enumerated.AccessAuthenticationFactorDisable;
import com.serotonin.bacnet4j.type.enumerated.AccessCredentialDisable;
import com.serotonin.bacnet4j.type.enumerated.AccessCredentialDisableReason;
import com.serotonin.bacnet4j.type.enumerated.AccessEvent;
import com.serotonin.bacnet4j.type.enumerated.AccessPassbackMode;
import com.serotonin.bacnet4j.type.enumerated.AccessUserType;
import com.serotonin.bacnet4j.type.enumerated.AccessZoneOccupancyState;
import com.serotonin.bacnet4j.type.enumerated.Action;
import com.serotonin.bacnet4j.type.enumerated.AuthenticationFactorType;
import com.serotonin.bacnet4j.type.enumerated.AuthenticationStatus;
import com.serotonin.bacnet4j.type.enumerated.AuthorizationExemption;
import com.serotonin.bacnet4j.type.enumerated.AuthorizationMode;
import com.serotonin.bacnet4j.type.enumerated.BackupState;
import com.serotonin.bacnet4j.type.enumerated.BinaryLightingPV;
import com.serotonin.bacnet4j.type.enumerated.BinaryPV;
import com.serotonin.bacnet4j.type.enumerated.DeviceStatus;
import com.serotonin.bacnet4j.type.enumerated.DoorAlarmState;
import com.serotonin.bacnet4j.type.enumerated.DoorSecuredStatus;
import com.serotonin.bacnet4j.type.enumerated.DoorStatus;
import com.serotonin.bacnet4j.type.enumerated.DoorValue;
import com.serotonin.bacnet4j.type.enumerated.EngineeringUnits;
import com.serotonin.bacnet4j.type.enumerated.ErrorClass;
import com.serotonin.bacnet4j.type.enumerated.ErrorCode;
import com.serotonin.bacnet4j.type.enumerated.EscalatorFault;
import com.serotonin.bacnet4j.type.enumerated.EscalatorMode;
import com.serotonin.bacnet4j.type.enumerated.EscalatorOperationDirection;
import com.serotonin.bacnet4j.type.enumerated.EventState;
import com.serotonin.bacnet4j.type.enumerated.EventType;
import com.serotonin.bacnet4j.type.enumerated.FaultType;
import com.serotonin.bacnet4j.type.enumerated.FileAccessMethod;
import com.serotonin.bacnet4j.type.enumerated.IPMode;
import com.serotonin.bacnet4j.type.enumerated.LifeSafetyMode;
import com.serotonin.bacnet4j.type.enumerated.LifeSafetyOperation;
import com.serotonin.bacnet4j.type.enumerated.LifeSafetyState;
import com.serotonin.bacnet4j.type.enumerated.LiftCarDirection;
import com.serotonin.bacnet4j.type.enumerated.LiftCarDoorCommand;
import com.serotonin.bacnet4j.type.enumerated.LiftCarDriveStatus;
import com.serotonin.bacnet4j.type.enumerated.LiftCarMode;
import com.serotonin.bacnet4j.type.enumerated.LiftFault;
import com.serotonin.bacnet4j.type.enumerated.LiftGroupMode;
import com.serotonin.bacnet4j.type.enumerated.LightingInProgress;
import com.serotonin.bacnet4j.type.enumerated.LightingOperation;
import com.serotonin.bacnet4j.type.enumerated.LightingTransition;
import com.serotonin.bacnet4j.type.enumerated.LockStatus;
import com.serotonin.bacnet4j.type.enumerated.LoggingType;
import com.serotonin.bacnet4j.type.enumerated.Maintenance;
import com.serotonin.bacnet4j.type.enumerated.MessagePriority;
import com.serotonin.bacnet4j.type.enumerated.NetworkNumberQuality;
import com.serotonin.bacnet4j.type.enumerated.NetworkPortCommand;
import com.serotonin.bacnet4j.type.enumerated.NetworkType;
import com.serotonin.bacnet4j.type.enumerated.NodeType;
import com.serotonin.bacnet4j.type.enumerated.NotifyType;
import com.serotonin.bacnet4j.type.enumerated.ObjectType;
import com.serotonin.bacnet4j.type.enumerated.Polarity;
import com.serotonin.bacnet4j.type.enumerated.ProgramError;
import com.serotonin.bacnet4j.type.enumerated.ProgramRequest;
import com.serotonin.bacnet4j.type.enumerated.ProgramState;
import com.serotonin.bacnet4j.type.enumerated.PropertyIdentifier;
import com.serotonin.bacnet4j.type.enumerated.ProtocolLevel;
import com.serotonin.bacnet4j.type.enumerated.RejectReason;
import com.serotonin.bacnet4j.type.enumerated.Relationship;
import com.serotonin.bacnet4j.type.enumerated.Reliability;
import com.serotonin.bacnet4j.type.enumerated.RestartReason;
import com.serotonin.bacnet4j.type.enumerated.SecurityLevel;
import com.serotonin.bacnet4j.type.enumerated.SecurityPolicy;
import com.serotonin.bacnet4j.type.enumerated.Segmentation;
import com.serotonin.bacnet4j.type.enumerated.ShedState;
import com.serotonin.bacnet4j.type.enumerated.SilencedState;
import com.serotonin.bacnet4j.type.enumerated.TimerState;
import com.serotonin.bacnet4j.type.enumerated.TimerTransition;
import com.serotonin.bacnet4j.type.enumerated.VtClass;
import com.serotonin.bacnet4j.type.enumerated.WriteStatus;
import com.serotonin.bacnet4j.type.primitive.CharacterString;
import com.serotonin.bacnet4j.type.primitive.Real;
import com.serotonin.bacnet4j.type.primitive.SignedInteger;
import com.serotonin.bacnet4j.type.primitive.Unsigned16;
import com.serotonin.bacnet4j.type.primitive.Unsigned32;
import com.serotonin.bacnet4j.type.primitive.Unsigned8;
import com.serotonin.bacnet4j.type.primitive.UnsignedInteger;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Holds no instance fields, so the result of convertValue depends only on its argument.
 */
public class BacnetValueConverter {

    /**
     * Static and shared by all instances; used only for the per-value debug line and the
     * unknown-type info line.
     */
    private static final @NotNull Logger log = LoggerFactory.getLogger(BacnetValueConverter.class);

    /**
     * Returns null, a String, a Boolean, a Double, a Float, an Integer, a Long, or the input
     * itself. These boxed types are the ones the adapter's poll switch publishes as typed values,
     * and anything else there falls back to its toString form.
     */
    public @Nullable Object convertValue(@Nullable Object inputValue) {
        // Null returns before the logging below, because the debug line calls getClass on the
        // input.
        if (inputValue == null) {
            return null;
        }
        // The guard stops getClass().getName() from running when debug is off, because log
        // arguments are evaluated before the logger checks its level.
        if (log.isDebugEnabled()) {
            log.debug("Object received from network is {} -> '{}'", inputValue.getClass().getName(), inputValue);
        }
        // Every branch, including default, assigns o, which is what lets the return below compile
        // under Java's definite-assignment rules.
        Object o;
        // A pattern switch tries cases from top to bottom and takes the first whose type matches,
        // so a case for a narrower type must stay above any case for one of its supertypes; Java
        // rejects the reverse order as a dominated pattern.
        switch (inputValue) {
            // Each enumerated case reads the numeric id with intValue and maps it back to a name
            // through the same class's static nameForId, so the output is a readable label rather
            // than the raw number.
            case DoorValue v -> o = DoorValue.nameForId(v.intValue());

            case DoorStatus v -> o = DoorStatus.nameForId(v.intValue());

            case DoorAlarmState v -> o = DoorAlarmState.nameForId(v.intValue());

            case LockStatus v -> o = LockStatus.nameForId(v.intValue());

            case DoorSecuredStatus v -> o = DoorSecuredStatus.nameForId(v.intValue());

            // CharacterString is unwrapped to its Java String with no name lookup.
            case CharacterString v -> o = v.getValue();

            case AccessEvent v -> o = AccessEvent.nameForId(v.intValue());

            case DeviceStatus v -> o = DeviceStatus.nameForId(v.intValue());

            // Written fully qualified because a bare Boolean in this file means java.lang.Boolean;
            // the same holds for Double in the next case.
            case com.serotonin.bacnet4j.type.primitive.Boolean v -> o = v.booleanValue();

            case com.serotonin.bacnet4j.type.primitive.Double v -> o = v.doubleValue();

            // BACnet REAL is a single-precision value, so it is kept as a float rather than
            // widened to double.
            case Real v -> o = v.floatValue();

            // Eight- and sixteen-bit unsigned values always fit in an int, whose maximum is
            // 2147483647.
            case Unsigned8 v -> o = v.intValue();

            case Unsigned16 v -> o = v.intValue();

            // An unsigned 32-bit value can reach 4294967295, which is above Integer.MAX_VALUE, so
            // it becomes a long; the general UnsignedInteger below is handled the same way.
            case Unsigned32 v -> o = v.longValue();

            case UnsignedInteger v -> o = v.longValue();

            // Signed integers are returned as int.
            case SignedInteger v -> o = v.intValue();

            case Reliability v -> o = Reliability.nameForId(v.intValue());

            case AbortReason v -> o = AbortReason.nameForId(v.intValue());

            case WriteStatus v -> o = WriteStatus.nameForId(v.intValue());

            case VtClass v -> o = VtClass.nameForId(v.intValue());

            case TimerTransition v -> o = TimerTransition.nameForId(v.intValue());

            case TimerState v -> o = TimerState.nameForId(v.intValue());

            case SilencedState v -> o = SilencedState.nameForId(v.intValue());

            case ShedState v -> o = ShedState.nameForId(v.intValue());

            case Segmentation v -> o = Segmentation.nameForId(v.intValue());

            case SecurityPolicy v -> o = SecurityPolicy.nameForId(v.intValue());

            case SecurityLevel v -> o = SecurityLevel.nameForId(v.intValue());

            case RestartReason v -> o = RestartReason.nameForId(v.intValue());

            case Relationship v -> o = Relationship.nameForId(v.intValue());

            case RejectReason v -> o = RejectReason.nameForId(v.intValue());

            case ProtocolLevel v -> o = ProtocolLevel.nameForId(v.intValue());

            case PropertyIdentifier v -> o = PropertyIdentifier.nameForId(v.intValue());

            case ProgramState v -> o = ProgramState.nameForId(v.intValue());

            case ProgramRequest v -> o = ProgramRequest.nameForId(v.intValue());

            case ProgramError v -> o = ProgramError.nameForId(v.intValue());

            case Polarity v -> o = Polarity.nameForId(v.intValue());

            // ObjectType and PropertyIdentifier are enumerations here too, so object and property
            // ids are reported by name, not by number.
            case ObjectType v -> o = ObjectType.nameForId(v.intValue());

            case NotifyType v -> o = NotifyType.nameForId(v.intValue());

            case NodeType v -> o = NodeType.nameForId(v.intValue());

            case NetworkType v -> o = NetworkType.nameForId(v.intValue());

            case NetworkPortCommand v -> o = NetworkPortCommand.nameForId(v.intValue());

            case NetworkNumberQuality v -> o = NetworkNumberQuality.nameForId(v.intValue());

            case MessagePriority v -> o = MessagePriority.nameForId(v.intValue());

            case Maintenance v -> o = Maintenance.nameForId(v.intValue());

            case LoggingType v -> o = LoggingType.nameForId(v.intValue());

            case LightingTransition v -> o = LightingTransition.nameForId(v.intValue());

            case LightingOperation v -> o = LightingOperation.nameForId(v.intValue());

            case LightingInProgress v -> o = LightingInProgress.nameForId(v.intValue());

            case LiftGroupMode v -> o = LiftGroupMode.nameForId(v.intValue());

            case LiftFault v -> o = LiftFault.nameForId(v.intValue());

            case LiftCarMode v -> o = LiftCarMode.nameForId(v.intValue());

            case LiftCarDriveStatus v -> o = LiftCarDriveStatus.nameForId(v.intValue());

            case LiftCarDoorCommand v -> o = LiftCarDoorCommand.nameForId(v.intValue());

            case LiftCarDirection v -> o = LiftCarDirection.nameForId(v.intValue());

            case LifeSafetyState v -> o = LifeSafetyState.nameForId(v.intValue());

            case LifeSafetyOperation v -> o = LifeSafetyOperation.nameForId(v.intValue());

            case LifeSafetyMode v -> o = LifeSafetyMode.nameForId(v.intValue());

            case IPMode v -> o = IPMode.nameForId(v.intValue());

            case FileAccessMethod v -> o = FileAccessMethod.nameForId(v.intValue());

            case FaultType v -> o = FaultType.nameForId(v.intValue());

            case EventType v -> o = EventType.nameForId(v.intValue());

            case EventState v -> o = EventState.nameForId(v.intValue());

            case EscalatorOperationDirection v -> o = EscalatorOperationDirection.nameForId(v.intValue());

            case EscalatorMode v -> o = EscalatorMode.nameForId(v.intValue());

            case EscalatorFault v -> o = EscalatorFault.nameForId(v.intValue());

            case ErrorCode v -> o = ErrorCode.nameForId(v.intValue());

            case ErrorClass v -> o = ErrorClass.nameForId(v.intValue());

            case EngineeringUnits v -> o = EngineeringUnits.nameForId(v.intValue());

            // BinaryPV becomes a name string, not a Java boolean, because it goes through
            // nameForId like the other enumerations.
            case BinaryPV v -> o = BinaryPV.nameForId(v.intValue());

            case BinaryLightingPV v -> o = BinaryLightingPV.nameForId(v.intValue());

            case BackupState v -> o = BackupState.nameForId(v.intValue());

            case AuthorizationMode v -> o = AuthorizationMode.nameForId(v.intValue());

            case AuthorizationExemption v -> o = AuthorizationExemption.nameForId(v.intValue());

            case AuthenticationStatus v -> o = AuthenticationStatus.nameForId(v.intValue());

            case AuthenticationFactorType v -> o = AuthenticationFactorType.nameForId(v.intValue());

            case Action v -> o = Action.nameForId(v.intValue());

            case AccessZoneOccupancyState v -> o = AccessZoneOccupancyState.nameForId(v.intValue());

            case AccessUserType v -> o = AccessUserType.nameForId(v.intValue());

            case AccessPassbackMode v -> o = AccessPassbackMode.nameForId(v.intValue());

            case AccessCredentialDisableReason v -> o = AccessCredentialDisableReason.nameForId(v.intValue());

            case AccessCredentialDisable v -> o = AccessCredentialDisable.nameForId(v.intValue());

            case AccessAuthenticationFactorDisable v -> o = AccessAuthenticationFactorDisable.nameForId(v.intValue());

            // Reached by any type not matched above; it is logged at info rather than debug so
            // that such values show up in normal logs.
            default -> {
                if (log.isInfoEnabled()) {
                    log.info("Unknown object-type received from network, return object '{}'", inputValue);
                }
                // The original bacnet4j object is passed back as is; if it reaches the adapter's
                // poll switch, it is published through its toString form.
                o = inputValue;
            }
        }
        // Only the default case returns the input object itself; every matched case returns a
        // plain Java value instead of the bacnet4j wrapper.
        return o;
    }
}
