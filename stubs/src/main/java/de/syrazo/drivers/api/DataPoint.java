/* Stand-in for the driver host: see README. */
package de.syrazo.drivers.api;

public abstract class DataPoint {
    private final DataPointConfiguration configuration;
    /**
     * Set by the driver right after it creates the data point.
     */
    volatile SYRAZODriverManagement management;

    protected DataPoint(DataPointConfiguration configuration) {
        this.configuration = configuration;
    }

    protected void valueUpdate(DataPointValue value) {
        management.valueUpdate(configuration.identifier(), value);
    }

    public abstract void write(String value) throws NotWritableException, WriteFailedException;
}
