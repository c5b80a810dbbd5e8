/* Stand-in for the driver host: see README. */
package de.syrazo.drivers.api;

public record DataPointGroupIdentifier(String groupName) {
    public String getGroupName() {
        return groupName;
    }
}
