/*
 * BacnetTagDefinition holds the unchanging address of one BACnet property to read: the remote
 * device instance, the object instance and type on it, the property to fetch, and an optional
 * direct device address. Jackson builds it through the annotated constructor, the getters hand the
 * values to the connector, and equals and hashCode both use all five fields.
 */
package com.hivemq.edge.adapters.bacnetip.config.tag;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.hivemq.adapter.sdk.api.annotations.ModuleConfigField;
import com.hivemq.adapter.sdk.api.tag.TagDefinition;
import com.hivemq.edge.adapters.bacnetip.config.ObjectType;
import com.hivemq.edge.adapters.bacnetip.config.PropertyType;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/// The definition of a bacnetTag.
public class BacnetTagDefinition implements TagDefinition {
    /**
     * The config schema allows 0 up to Integer.MAX_VALUE. When no address override is set, the
     * connector looks up a discovered device by this number.
     */
    @JsonProperty(value = "deviceInstanceNumber", required = true)
    @ModuleConfigField(
            title = "Device Instance Number",
            description = "The instance number of the remote device on the network",
            required = true,
            numberMin = 0,
            numberMax = Integer.MAX_VALUE,
            defaultValue = "0")
    private final int deviceInstanceNumber;

    @JsonProperty(value = "objectInstanceNumber", required = true)
    @ModuleConfigField(
            title = "Object Instance Number",
            description = "The object number of the object on the remote device",
            required = true,
            numberMin = 0,
            numberMax = Integer.MAX_VALUE,
            defaultValue = "0")
    private final int objectInstanceNumber;

    @JsonProperty(value = "objectType", required = true)
    @ModuleConfigField(
            title = "Object Type",
            description = "The type of the object",
            required = true)
    @NotNull
    private final ObjectType objectType;

    @JsonProperty(value = "propertyType", required = true)
    @ModuleConfigField(
            title = "Property Value",
            description = "The property of the object to fetch",
            defaultValue = "PRESENT_VALUE",
            required = true)
    @NotNull
    private final PropertyType propertyType;

    @JsonProperty("deviceIpAddress")
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    @ModuleConfigField(
            title = "Device Address",
            description = "Optional IP address or hostname (with optional port) of the remote BACnet " +
                    "device, e.g. \"192.168.2.47\", \"192.168.2.47:47808\", or \"bacnet-device.local\". " +
                    "When set, the adapter contacts this address directly and skips UDP broadcast " +
                    "discovery for this tag. Leave empty to use discovery (default behaviour).",
            defaultValue = "")
    @Nullable
    private final String deviceIpAddress;

    @JsonCreator
    public BacnetTagDefinition(
            @JsonProperty("deviceInstanceNumber") int deviceInstanceNumber,
            @JsonProperty("objectInstanceNumber") int objectInstanceNumber,
            @JsonProperty(value = "objectType", required = true) @NotNull ObjectType objectType,
            @JsonProperty(value = "propertyType", required = true) @NotNull PropertyType propertyType,
            @JsonProperty("deviceIpAddress") @Nullable String deviceIpAddress) {
        this.deviceInstanceNumber = deviceInstanceNumber;
        this.objectInstanceNumber = objectInstanceNumber;
        this.objectType = objectType;
        this.propertyType = propertyType;
        // The address is stored exactly as given. Host and port are only parsed at read time, so a
        // bad port surfaces there and not here.
        this.deviceIpAddress = deviceIpAddress;
    }

    public int getDeviceInstanceNumber() {
        return deviceInstanceNumber;
    }

    public int getObjectInstanceNumber() {
        return objectInstanceNumber;
    }

    public @NotNull ObjectType getObjectType() {
        return objectType;
    }

    public @NotNull PropertyType getPropertyType() {
        return propertyType;
    }

    public @Nullable String getDeviceIpAddress() {
        return deviceIpAddress;
    }

    /**
     * Equality uses every field, so definitions of other objects or properties on one device differ.
     * hashCode must stay in step with this.
     */
    @Override
    public boolean equals(final @Nullable Object o) {
        if (this == o) return true;
        // A pattern-matching instanceof is false for null, so null and other types are rejected
        // before any field is read.
        if (!(o instanceof BacnetTagDefinition that)) return false;
        return deviceInstanceNumber == that.deviceInstanceNumber &&
                objectInstanceNumber == that.objectInstanceNumber &&
                objectType == that.objectType &&
                propertyType == that.propertyType &&
                Objects.equals(deviceIpAddress, that.deviceIpAddress);
    }

    @Override
    public int hashCode() {
        // Each step multiplies by 31 and adds the next field. For example, device 1 and object 2
        // give 31*1+2 = 33 before the enums are folded in.
        int result = deviceInstanceNumber;
        result = 31 * result + objectInstanceNumber;
        // Enum hashCode is identity-based, so this hash is consistent within one JVM run but not
        // across runs. It requires both enum fields to be non-null.
        result = 31 * result + objectType.hashCode();
        result = 31 * result + propertyType.hashCode();
        // Objects.hashCode gives 0 for a null address, matching Objects.equals treating two nulls
        // as equal.
        result = 31 * result + Objects.hashCode(deviceIpAddress);
        return result;
    }
}
