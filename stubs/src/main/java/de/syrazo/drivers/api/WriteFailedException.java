/* Stand-in for the driver host: see README. */
package de.syrazo.drivers.api;

public class WriteFailedException extends Exception {
    public WriteFailedException(String message) {
        super(message);
    }
}
