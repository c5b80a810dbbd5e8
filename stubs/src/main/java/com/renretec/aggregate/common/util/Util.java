// Stand-in for the device-driver host: see README.
package com.renretec.aggregate.common.util;

import java.util.Objects;

public class Util {
    public static boolean equals(Object a, Object b) {
        return Objects.equals(a, b);
    }
}
