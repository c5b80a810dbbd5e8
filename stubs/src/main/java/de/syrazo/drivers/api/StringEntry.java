/* Stand-in for the driver host: see README. */
package de.syrazo.drivers.api;

public record StringEntry(String key, String value) {
}
