/* Stand-in for the driver host: see README. */
package de.syrazo.common.lifecycle.exception;

public class CleanUpFailedException extends Exception {
}
