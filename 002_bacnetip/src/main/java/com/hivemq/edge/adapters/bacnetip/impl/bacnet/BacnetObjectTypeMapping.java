package com.hivemq.edge.adapters.bacnetip.impl.bacnet;

import com.hivemq.edge.adapters.bacnetip.config.ObjectType;

import org.jetbrains.annotations.NotNull;

/// An object type by its code: one of [ObjectType]'s (named in the order of their codes) or a
/// proprietary one.
public record BacnetObjectTypeMapping(int code) {

    public static final BacnetObjectTypeMapping DEVICE = new BacnetObjectTypeMapping(ObjectType.DEVICE.getCode());

    public static @NotNull BacnetObjectTypeMapping fromObjectType(
            final @NotNull com.serotonin.bacnet4j.type.enumerated.ObjectType objectType) {
        return new BacnetObjectTypeMapping(objectType.intValue());
    }

    public @NotNull com.serotonin.bacnet4j.type.enumerated.ObjectType getObjectType() {
        return com.serotonin.bacnet4j.type.enumerated.ObjectType.forId(code);
    }

    @Override
    public @NotNull String toString() {
        return code < ObjectType.values().length ? ObjectType.values()[code].name() : "PROPRIETARY_" + code;
    }
}
