// Stand-in for the device-driver host: see README.
package com.renretec.aggregate.common.datatable;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A field of a type: 'S' string, 'I' int, 'L' long, 'E' float, 'B' boolean, 'A' Data, 'T' DataTable.
 * Display settings are not kept.
 */
public class FieldFormat<T> {
    private final String name;
    final Object defaultValue;
    private final Map<Object, String> selectionValues = new LinkedHashMap<>();

    private FieldFormat(String name, Object defaultValue) {
        this.name = name;
        this.defaultValue = defaultValue;
    }

    /** A field whose default is its type's: "", 0, false, or null for Data and tables. */
    public static <T> FieldFormat<T> create(String name, char type, String description) {
        return create(name, type, description, switch (type) {
            case 'S' -> "";
            case 'I' -> 0;
            case 'L' -> 0L;
            case 'E' -> 0f;
            case 'B' -> false;
            default -> null;
        });
    }

    public static <T> FieldFormat<T> create(String name, char type, String description, Object defaultValue) {
        return new FieldFormat<T>(name, defaultValue);
    }

    public String getName() {
        return name;
    }

    public FieldFormat<T> setHidden(boolean hidden) {
        return this;
    }

    public FieldFormat<T> setInlineData(boolean inlineData) {
        return this;
    }

    public FieldFormat<T> setEditor(String editor) {
        return this;
    }

    public void setExtendableSelectionValues(boolean extendable) {
    }

    public void addSelectionValue(Object value, String description) {
        selectionValues.put(value, description);
    }

    /** The field's own map of values to descriptions. */
    public Map<Object, String> getSelectionValues() {
        return selectionValues;
    }

    FieldFormat<T> copy() {
        FieldFormat<T> copy = new FieldFormat<T>(name, defaultValue);
        copy.selectionValues.putAll(selectionValues);
        return copy;
    }
}
