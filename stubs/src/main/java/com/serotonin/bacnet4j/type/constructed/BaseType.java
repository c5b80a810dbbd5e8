/* Stand-in for the BACnet stack: see README. */
package com.serotonin.bacnet4j.type.constructed;

import com.serotonin.bacnet4j.type.Encodable;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.StringJoiner;

/**
 * Base of the constructed types: a body of tagged fields.
 */
public abstract class BaseType extends Encodable {
    /**
     * The class and its fields.
     */
    @Override
    public String toString() {
        StringJoiner fields = new StringJoiner(", ", getClass().getSimpleName() + "(", ")");
        for (Field field : getClass().getDeclaredFields()) {
            if (Modifier.isStatic(field.getModifiers()))
                continue;
            try {
                field.setAccessible(true);
                fields.add(field.getName() + "=" + field.get(this));
            }
            catch (IllegalAccessException e) {
                fields.add(field.getName());
            }
        }
        return fields.toString();
    }
}
