// Stand-in for the device-driver host: see README.
package com.renretec.aggregate.common.context;

public class ContextUtils {
    /** A nested group: the names joined by '|', the outermost first. */
    public static String createGroup(String... names) {
        return String.join("|", names);
    }
}
