package com.hivemq.edge.adapters.bacnetip.impl.bacnet;

import com.serotonin.bacnet4j.RemoteDevice;
import com.serotonin.bacnet4j.npdu.ip.IpNetworkUtils;
import com.serotonin.bacnet4j.type.constructed.Address;
import com.serotonin.bacnet4j.type.primitive.ObjectIdentifier;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/// An adapter-owned snapshot of a discovered BACnet/IP device, used in place of the bacnet4j
/// `RemoteDevice`.
///
/// Equality and hashing are instance-number-only, so re-discovery matches the same entry. All
/// non-identity fields are optional; name, vendor name and model name can be filled in later by
/// `BacnetIpClient#readDeviceIdentity(BacnetDevice)`.
public final class BacnetDevice {

    /**
     * The only field used by equals and hashCode. Two snapshots with different addresses but the
     * same instance number are the same device.
     */
    private final int instanceNumber;
    private final @NotNull Address address;
    /**
     * Name, model name and vendor name are volatile because fillIdentity may write them after
     * construction. Readers on other threads then see the filled values.
     */
    private volatile @Nullable String name;
    private volatile @Nullable String modelName;
    private final @Nullable ObjectIdentifier objectIdentifier;
    private final @Nullable Integer networkNumber;
    private volatile @Nullable String vendorName;
    private final @Nullable Integer vendorIdentifier;

    public BacnetDevice(final int instanceNumber, final @NotNull Address address) {
        // Leaves name, model, object identifier, network number and vendor fields null.
        this(instanceNumber, address, null, null, null, null);
    }

    public BacnetDevice(final int instanceNumber,
                        final @NotNull Address address,
                        final @Nullable String name,
                        final @Nullable String modelName,
                        final @Nullable ObjectIdentifier objectIdentifier,
                        final @Nullable Integer networkNumber) {
        this(instanceNumber, address, name, modelName, objectIdentifier, networkNumber, null, null);
    }

    /**
     * Vendor name and vendor identifier can only be set here, which in practice means through
     * fromRemoteDevice.
     */
    private BacnetDevice(final int instanceNumber,
                         final @NotNull Address address,
                         final @Nullable String name,
                         final @Nullable String modelName,
                         final @Nullable ObjectIdentifier objectIdentifier,
                         final @Nullable Integer networkNumber,
                         final @Nullable String vendorName,
                         final @Nullable Integer vendorIdentifier) {
        this.instanceNumber = instanceNumber;
        this.address = address;
        this.name = name;
        this.modelName = modelName;
        this.objectIdentifier = objectIdentifier;
        this.networkNumber = networkNumber;
        this.vendorName = vendorName;
        this.vendorIdentifier = vendorIdentifier;
    }

    /// Builds a device snapshot from a bacnet4j `RemoteDevice`.
    public static @NotNull BacnetDevice fromRemoteDevice(final @NotNull RemoteDevice remoteDevice) {
        // A null network number stays null, which addressForLog treats as local. Other values are
        // converted to a plain Integer.
        final var remoteAddress = remoteDevice.getAddress();
        return new BacnetDevice(
                remoteDevice.getInstanceNumber(),
                remoteAddress,
                remoteDevice.getName(),
                remoteDevice.getModelName(),
                remoteDevice.getObjectIdentifier(),
                remoteAddress.getNetworkNumber() == null
                        ? null : Integer.valueOf(remoteAddress.getNetworkNumber().intValue()),
                remoteDevice.getVendorName(),
                remoteDevice.getVendorIdentifier());
    }

    /// Fills any identity fields not yet known. Never overwrites a known value.
    public void fillIdentity(final @Nullable String name,
                             final @Nullable String vendorName,
                             final @Nullable String modelName) {
        // A null argument leaves the field null, so a later call can still fill it. First non-null
        // value wins.
        if (this.name == null) {
            this.name = name;
        }
        if (this.vendorName == null) {
            this.vendorName = vendorName;
        }
        if (this.modelName == null) {
            this.modelName = modelName;
        }
    }

    /// The device address as a human-readable string — `ip:port` for local BACnet/IP addresses,
    /// [Address#toString()] otherwise.
    public @NotNull String addressForLog() {
        return addressForLog(address);
    }

    /// The address as a human-readable string: `ip:port` for local BACnet/IP addresses
    /// (no or zero network number, 6-byte IP+port MAC), otherwise the raw [Address#toString()]. Lets call
    /// sites report an address without depending on the [Address] API themselves.
    public static @NotNull String addressForLog(final @NotNull Address address) {
        final boolean local = address.getNetworkNumber() == null || address.getNetworkNumber().intValue() == 0;
        return local && address.getMacAddress().getLength() == 6
                ? IpNetworkUtils.toIpPortString(address.getMacAddress())
                : address.toString();
    }

    /// A human-readable `vendor … (vendor id N), model …, name …` summary.
    public @NotNull String makeAndModel() {
        return "vendor " + (vendorName != null ? vendorName : "<unknown>")
                + (vendorIdentifier != null ? " (vendor id " + vendorIdentifier + ")" : "")
                + ", model " + (modelName != null ? modelName : "<unknown>")
                + ", name " + (name != null ? name : "<unnamed>");
    }

    public int getInstanceNumber() {
        return instanceNumber;
    }

    public @NotNull Address getAddress() {
        return address;
    }

    public @Nullable String getName() {
        return name;
    }

    public @Nullable String getModelName() {
        return modelName;
    }

    public @Nullable ObjectIdentifier getObjectIdentifier() {
        return objectIdentifier;
    }

    public @Nullable Integer getNetworkNumber() {
        return networkNumber;
    }

    public @Nullable String getVendorName() {
        return vendorName;
    }

    @Override
    public boolean equals(final @Nullable Object o) {
        if (this == o) {
            return true;
        }
        // Address and identity strings are ignored, so a re-discovered device replaces or matches
        // its old entry in sets and maps.
        return o instanceof BacnetDevice other && instanceNumber == other.instanceNumber;
    }

    @Override
    public int hashCode() {
        // Must stay consistent with equals and derive from instanceNumber only.
        return Integer.hashCode(instanceNumber);
    }

    @Override
    public @NotNull String toString() {
        return "BacnetDevice{instanceNumber=" + instanceNumber + ", address=" + address
                + ", name=" + name + ", modelName=" + modelName + "}";
    }
}
