/* Stand-in for the driver host: see README. */
package de.syrazo.drivers.api;

public class NotWritableException extends Exception {
}
