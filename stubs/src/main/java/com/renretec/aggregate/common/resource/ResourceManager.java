// Stand-in for the device-driver host: see README.
package com.renretec.aggregate.common.resource;

import java.util.Locale;

public class ResourceManager {
    /** The host's language: this machine's. */
    public static Locale getLocale() {
        return Locale.getDefault();
    }
}
