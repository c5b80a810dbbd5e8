/* Stand-in for the BACnet stack: see README. */
package com.serotonin.bacnet4j.service.confirmed;

import com.serotonin.bacnet4j.LocalDevice;
import com.serotonin.bacnet4j.exception.BACnetException;
import com.serotonin.bacnet4j.service.acknowledgement.AcknowledgementService;
import com.serotonin.bacnet4j.type.constructed.Address;
import com.serotonin.bacnet4j.type.primitive.CharacterString;
import com.serotonin.bacnet4j.type.primitive.Enumerated;

import org.ixrotor.bacnet4j.util.ByteQueue;

/**
 * [0] the state to reinitialize to, [1] password (optional). The device hands the state to its
 * listeners.
 */
public class ReinitializeDeviceRequest extends ConfirmedRequestService {
    public static final byte TYPE_ID = 20;

    private final ReinitializedStateOfDevice reinitializedStateOfDevice;
    private final CharacterString password;

    ReinitializeDeviceRequest(ByteQueue queue) throws BACnetException {
        reinitializedStateOfDevice = read(queue, ReinitializedStateOfDevice.class, 0);
        password = readOptional(queue, CharacterString.class, 1);
    }

    @Override
    public byte getChoiceId() {
        return TYPE_ID;
    }

    @Override
    public AcknowledgementService handle(LocalDevice localDevice, Address from) throws BACnetException {
        // This stub ignores the password; bacnet4j checks it against the device password and
        // answers password failure on mismatch.
        localDevice.getEventHandler().fire(l -> l.reinitializeDevice(reinitializedStateOfDevice));
        return null;
    }

    @Override
    public void write(ByteQueue queue) {
        write(queue, reinitializedStateOfDevice, 0);
        writeOptional(queue, password, 1);
    }

    /**
     * bacnet4j also defines the backup, restore and activate-changes states; this stub has only
     * two.
     */
    public static class ReinitializedStateOfDevice extends Enumerated {
        public static final ReinitializedStateOfDevice coldstart = new ReinitializedStateOfDevice(0);
        public static final ReinitializedStateOfDevice warmstart = new ReinitializedStateOfDevice(1);

        public ReinitializedStateOfDevice(int value) {
            super(value);
        }

        public ReinitializedStateOfDevice(ByteQueue queue) {
            super(queue);
        }
    }
}
