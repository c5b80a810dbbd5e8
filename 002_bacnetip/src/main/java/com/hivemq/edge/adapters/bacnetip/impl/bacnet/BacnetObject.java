/*
 * Holds an unchanging description of one object on a remote device: the device it belongs to, its
 * instance number, its adapter-level type, and optional name, description and units strings.
 * BacnetIpClient.readObject builds it from best-effort reads, so each of those strings is null
 * when the device did not answer. getIdentifier turns the type and instance number back into a
 * bacnet4j identifier for sending requests.
 */
package com.hivemq.edge.adapters.bacnetip.impl.bacnet;

import com.serotonin.bacnet4j.type.enumerated.ObjectType;
import com.serotonin.bacnet4j.type.primitive.ObjectIdentifier;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/// An adapter-owned snapshot of a BACnet object on a discovered device.
public final class BacnetObject {

    /**
     * The device is shared rather than copied, so identity fields that fillIdentity sets later are
     * visible through it.
     */
    private final @NotNull BacnetDevice device;
    /**
     * This is the object's instance number, not the device's.
     */
    private final int id;
    private final @NotNull BacnetObjectTypeMapping type;
    private final @Nullable String name;
    private final @Nullable String description;
    private final @Nullable String units;

    public BacnetObject(final @NotNull BacnetDevice device,
                        final int id,
                        final @NotNull BacnetObjectTypeMapping type,
                        final @Nullable String name,
                        final @Nullable String description,
                        final @Nullable String units) {
        this.device = device;
        this.id = id;
        this.type = type;
        this.name = name;
        this.description = description;
        this.units = units;
    }

    public @NotNull BacnetDevice getDevice() {
        return device;
    }

    public int getId() {
        return id;
    }

    public @NotNull BacnetObjectTypeMapping getType() {
        return type;
    }

    public @Nullable String getName() {
        return name;
    }

    public @Nullable String getDescription() {
        return description;
    }

    public @Nullable String getUnits() {
        return units;
    }

    /// The bacnet4j object type, mapped back from the adapter enum.
    public @NotNull ObjectType getBacnetObjectType() {
        return type.getObjectType();
    }

    /// The bacnet4j object identifier, for sending bacnet4j requests.
    public @NotNull ObjectIdentifier getIdentifier() {
        // Builds a new identifier on each call from the mapped type and the instance number.
        return new ObjectIdentifier(getBacnetObjectType(), id);
    }

    @Override
    public @NotNull String toString() {
        return "BacnetObject{id=" + id + ", type=" + type + ", name=" + name + ", units=" + units + "}";
    }
}
