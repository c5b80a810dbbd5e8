package com.hivemq.edge.adapters.bacnetip.impl.bacnet;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.InterfaceAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.Optional;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/// Decides which address the BACnet/IP transport broadcasts to, and therefore which adapters can see
/// which devices.
///
/// BACnet/IP discovery and binding travel as IP broadcasts. A directed broadcast reaches only hosts on
/// that one subnet, so discovery run from one adapter configuration reaches some devices and not others.
/// The right answer is the broadcast address of the adapter's own network: with a mask of
/// `255.255.0.0` on a `192.168.1.x` address, a host can reach `192.168.x.x`, and only the subnet
/// broadcast `192.168.255.255` is delivered everywhere on it.
///
/// An explicitly configured broadcast other than the limited broadcast wins over the interface's own.
/// When an adapter listens on every local interface (`0.0.0.0` or `::`), no single subnet applies and
/// the configured broadcast, or the limited broadcast, is used.
public final class BacnetBroadcastResolver {

    /**
     * Reaches every host on the local link but is not forwarded beyond it. It is the answer
     * whenever no directed broadcast can be chosen. When an interface is known, a configured value
     * equal to this is treated as unset (see the check before the interface result).
     */
    public static final @NotNull String LIMITED_BROADCAST = "255.255.255.255";

    /// The prefix length used when the containing network cannot be determined, i.e. a /24.
    static final int FALLBACK_PREFIX_LENGTH = 24;

    /// The resolved broadcast target for the transport.
    ///
    /// @param broadcastAddress the address to broadcast to, e.g. `192.168.255.255`
    /// @param prefixLength     the matching network prefix length, e.g. `16` for `255.255.0.0`
    /// @param source           why this address was chosen
    public record Resolved(@NotNull String broadcastAddress, int prefixLength, @NotNull Source source) {
    }

    public enum Source {
        /// The broadcast address was configured explicitly.
        CONFIGURED,
        /// The adapter listens on all interfaces, so no single subnet applies. The limited
        /// broadcast was used.
        LIMITED_BROADCAST,
        /// Derived from the network interface carrying the bind address.
        INTERFACE,
        /// The bind address could not be matched to an interface. Fell back to the configured value
        /// where present, otherwise the limited broadcast.
        NO_INTERFACE
    }

    private BacnetBroadcastResolver() {
    }

    /// Resolves the broadcast address for an adapter.
    ///
    /// @param bindAddress        the address the local BACnet/IP device binds to, as configured
    /// @param configuredBroadcast the broadcast address as configured, `null` or blank when unset
    /// @param lookup             resolves the network a local address belongs to
    /// @return the address to broadcast to, never null
    public static @NotNull Resolved resolve(
            final @NotNull String bindAddress,
            final @Nullable String configuredBroadcast,
            final @NotNull SubnetLookup lookup) {

        final String configured = (configuredBroadcast == null || configuredBroadcast.isBlank())
                ? null : configuredBroadcast.trim();

        final InetAddress bind;
        try {
            bind = InetAddress.getByName(bindAddress);
        } catch (final UnknownHostException e) {
            // The bind address itself did not resolve; the configured value, or the limited
            // broadcast, is the only answer left.
            return fallback(configured);
        }

        // Listening on all interfaces spans every subnet at once, which no single directed broadcast
        // can cover. Honour an explicit configuration, otherwise use the limited broadcast.
        if (bind.isAnyLocalAddress()) {
            // No subnet is known here, so the /24 prefix is only a placeholder and does not
            // describe a real network.
            return configured == null
                    ? new Resolved(LIMITED_BROADCAST, FALLBACK_PREFIX_LENGTH, Source.LIMITED_BROADCAST)
                    : new Resolved(configured, FALLBACK_PREFIX_LENGTH, Source.CONFIGURED);
        }

        // The lookup must not return null. Empty means the address is on no local interface, is
        // IPv6, or has no broadcast.
        final Optional<LocalSubnet> subnet = lookup.subnetOf(bind);
        if (subnet.isEmpty()) {
            return fallback(configured);
        }

        if (configured != null && !LIMITED_BROADCAST.equals(configured)) {
            // An explicit broadcast is kept, but is tagged with the prefix length of the interface.
            return new Resolved(configured, subnet.get().prefixLength(), Source.CONFIGURED);
        }

        return new Resolved(subnet.get().broadcastAddress(), subnet.get().prefixLength(), Source.INTERFACE);
    }

    /**
     * Always reports NO_INTERFACE, even when the configured value is returned, so callers can tell
     * that no subnet was found.
     */
    private static @NotNull Resolved fallback(final @Nullable String configured) {
        return new Resolved(
                configured == null ? LIMITED_BROADCAST : configured,
                FALLBACK_PREFIX_LENGTH,
                Source.NO_INTERFACE);
    }

    /// The broadcast domain an address belongs to: the directed broadcast address, plus the netmask
    /// as a prefix length.
    ///
    /// @param broadcastAddress the directed broadcast address, e.g. `192.168.255.255`
    /// @param prefixLength     the network prefix length, e.g. `16` for `255.255.0.0`
    public record LocalSubnet(@NotNull String broadcastAddress, int prefixLength) {
    }

    /// Resolves the network an address belongs to, or empty when it cannot be determined. Injected so
    /// the resolution logic is testable without real interfaces.
    @FunctionalInterface
    public interface SubnetLookup {
        /**
         * Implementations return empty rather than throwing when the network cannot be determined.
         */
        @NotNull Optional<LocalSubnet> subnetOf(@NotNull InetAddress address);
    }

    /// [SubnetLookup] backed by the operating system's interface table. The address is matched against
    /// each interface's addresses, and the matching IPv4 interface address supplies its own broadcast
    /// address and prefix length.
    public static @NotNull Optional<LocalSubnet> subnetOfLocalInterface(final @NotNull InetAddress address) {
        final NetworkInterface networkInterface;
        try {
            // Returns null when no interface carries the address. A SocketException is treated the
            // same way, as "unknown".
            networkInterface = NetworkInterface.getByInetAddress(address);
        } catch (final SocketException e) {
            return Optional.empty();
        }
        if (networkInterface == null) {
            return Optional.empty();
        }
        for (final InterfaceAddress interfaceAddress : networkInterface.getInterfaceAddresses()) {
            final InetAddress broadcast = interfaceAddress.getBroadcast();
            // One interface can hold several addresses with different prefixes, so only the exact
            // match counts. IPv6 addresses have no broadcast, so they always fall through to
            // empty.
            if (address.equals(interfaceAddress.getAddress())
                    && address instanceof Inet4Address
                    && broadcast != null) {
                return Optional.of(new LocalSubnet(broadcast.getHostAddress(), interfaceAddress.getNetworkPrefixLength()));
            }
        }
        return Optional.empty();
    }
}
