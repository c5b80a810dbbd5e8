/* Stand-in for the BACnet stack: see README. */
package com.serotonin.bacnet4j.util.sero;

public class ThreadUtils {
    /**
     * A wait for an answer was interrupted; the cause is the InterruptedException.
     */
    public static class UncheckedInterruptedException extends RuntimeException {
        public UncheckedInterruptedException(InterruptedException cause) {
            super(cause);
        }
    }
}
