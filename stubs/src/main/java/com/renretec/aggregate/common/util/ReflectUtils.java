// Stand-in for the device-driver host: see README.
package com.renretec.aggregate.common.util;

import java.lang.reflect.Field;

public class ReflectUtils {
    /** The value of a field the object's class declares, whatever its access. */
    public static Object getPrivateField(Object object, String name) {
        try {
            Field field = object.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return field.get(object);
        }
        catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
