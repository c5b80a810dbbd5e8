/* Stand-in for the driver host: see README. */
package de.syrazo.common.lifecycle.exception;

public class StartFailedException extends Exception {
}
