/* Stand-in for the BACnet stack: see README. */
package com.serotonin.bacnet4j.type.constructed;

import com.serotonin.bacnet4j.type.primitive.BitString;

import org.ixrotor.bacnet4j.util.ByteQueue;

/**
 * One bit per service of the standard, numbered as the standard numbers them.
 */
public class ServicesSupported extends BitString {
    private static final int READ_PROPERTY = 12, READ_PROPERTY_MULTIPLE = 14, WRITE_PROPERTY = 15,
            REINITIALIZE_DEVICE = 20, I_AM = 26, I_HAVE = 27, UNCONFIRMED_COV_NOTIFICATION = 28,
            UNCONFIRMED_EVENT_NOTIFICATION = 29, UNCONFIRMED_PRIVATE_TRANSFER = 30, UNCONFIRMED_TEXT_MESSAGE = 31,
            TIME_SYNCHRONIZATION = 32, WHO_HAS = 33, WHO_IS = 34, UTC_TIME_SYNCHRONIZATION = 36;

    public ServicesSupported() {
        super(41, false);
    }

    public ServicesSupported(ByteQueue queue) {
        super(queue);
    }

    /**
     * This stub has a getter and setter for these fourteen services only; the library's class has
     * them for every service bit.
     */
    public boolean isReadProperty() { return getBit(READ_PROPERTY); }
    public void setReadProperty(boolean value) { setBit(READ_PROPERTY, value); }
    public boolean isReadPropertyMultiple() { return getBit(READ_PROPERTY_MULTIPLE); }
    public void setReadPropertyMultiple(boolean value) { setBit(READ_PROPERTY_MULTIPLE, value); }
    public boolean isWriteProperty() { return getBit(WRITE_PROPERTY); }
    public void setWriteProperty(boolean value) { setBit(WRITE_PROPERTY, value); }
    public boolean isReinitializeDevice() { return getBit(REINITIALIZE_DEVICE); }
    public void setReinitializeDevice(boolean value) { setBit(REINITIALIZE_DEVICE, value); }
    public boolean isIAm() { return getBit(I_AM); }
    public void setIAm(boolean value) { setBit(I_AM, value); }
    public boolean isIHave() { return getBit(I_HAVE); }
    public void setIHave(boolean value) { setBit(I_HAVE, value); }
    public boolean isUnconfirmedCovNotification() { return getBit(UNCONFIRMED_COV_NOTIFICATION); }
    public void setUnconfirmedCovNotification(boolean value) { setBit(UNCONFIRMED_COV_NOTIFICATION, value); }
    public boolean isUnconfirmedEventNotification() { return getBit(UNCONFIRMED_EVENT_NOTIFICATION); }
    public void setUnconfirmedEventNotification(boolean value) { setBit(UNCONFIRMED_EVENT_NOTIFICATION, value); }
    public boolean isUnconfirmedPrivateTransfer() { return getBit(UNCONFIRMED_PRIVATE_TRANSFER); }
    public void setUnconfirmedPrivateTransfer(boolean value) { setBit(UNCONFIRMED_PRIVATE_TRANSFER, value); }
    public boolean isUnconfirmedTextMessage() { return getBit(UNCONFIRMED_TEXT_MESSAGE); }
    public void setUnconfirmedTextMessage(boolean value) { setBit(UNCONFIRMED_TEXT_MESSAGE, value); }
    public boolean isTimeSynchronization() { return getBit(TIME_SYNCHRONIZATION); }
    public void setTimeSynchronization(boolean value) { setBit(TIME_SYNCHRONIZATION, value); }
    public boolean isWhoHas() { return getBit(WHO_HAS); }
    public void setWhoHas(boolean value) { setBit(WHO_HAS, value); }
    public boolean isWhoIs() { return getBit(WHO_IS); }
    public void setWhoIs(boolean value) { setBit(WHO_IS, value); }
    public boolean isUtcTimeSynchronization() { return getBit(UTC_TIME_SYNCHRONIZATION); }
    public void setUtcTimeSynchronization(boolean value) { setBit(UTC_TIME_SYNCHRONIZATION, value); }
}
