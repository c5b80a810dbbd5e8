package com.hivemq.edge.adapters.bacnetip.config;

/// The properties a tag may read, each with its code in the BACnet standard; a tag reads
/// PRESENT_VALUE by default.
public enum PropertyType {
    ACTIVE_TEXT(4), DESCRIPTION(28), EVENT_STATE(36), INACTIVE_TEXT(46), OBJECT_NAME(77),
    OUT_OF_SERVICE(81), PRESENT_VALUE(85), RELIABILITY(103), RELINQUISH_DEFAULT(104),
    STATUS_FLAGS(111), UNITS(117);

    private final int code;

    PropertyType(final int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
