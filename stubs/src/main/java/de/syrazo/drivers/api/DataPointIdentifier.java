/* Stand-in for the driver host: see README. */
package de.syrazo.drivers.api;

public record DataPointIdentifier(DataPointGroupIdentifier group, String name) {
    public DataPointGroupIdentifier getDataPointGroupIdentifier() {
        return group;
    }

    public String getDataPointName() {
        return name;
    }

    @Override
    public String toString() {
        return group.groupName() + "/" + name;
    }
}
