/* Stand-in for the driver host: see README. */
package de.syrazo.drivers.api.storage;

public class DataPointConfigurationStorageException extends Exception {
    public DataPointConfigurationStorageException(Throwable cause) {
        super(cause);
    }
}
