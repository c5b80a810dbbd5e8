/* Stand-in for the driver host: see README. */
package de.syrazo.drivers.api;

public record DataPointValue(String value) {
    public static DataPointValue create(String value) {
        return new DataPointValue(value);
    }
}
