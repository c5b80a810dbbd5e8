/* Stand-in for the driver host: see README. */
package de.syrazo.drivers.api;

import java.util.Map;

/**
 * Prints as the storage's line: group/name key=value ...
 */
public record DataPointConfiguration(DataPointIdentifier identifier, Map<String, String> values) {
    public DataPointIdentifier getIdentifier() {
        return identifier;
    }

    public String getConfigurationValue(String key) {
        return values.get(key);
    }

    @Override
    public String toString() {
        StringBuilder s = new StringBuilder(identifier.toString());
        values.forEach((k, v) -> s.append(' ').append(k).append('=').append(v));
        return s.toString();
    }
}
