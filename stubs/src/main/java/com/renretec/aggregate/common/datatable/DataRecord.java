// Stand-in for the device-driver host: see README.
package com.renretec.aggregate.common.datatable;

import com.renretec.aggregate.common.data.Data;

import java.util.Arrays;
import java.util.Objects;

/** A value for each field of a format. A field is named by its name or its index. */
@SuppressWarnings("unchecked")
public class DataRecord {
    private final TableFormat format;
    private final Object[] values;

    /** The values given fill the first fields, the others take their defaults. */
    public DataRecord(TableFormat format, Object... data) {
        this.format = format;
        values = new Object[format.getFieldCount()];
        for (int i = 0; i < values.length; i++)
            values[i] = i < data.length ? data[i] : format.getField(i).defaultValue;
    }

    private int index(Object field) {
        int index = field instanceof Integer i ? i : format.fieldIndex((String) field);
        if (index < 0)
            throw new IllegalArgumentException("No field " + field);
        return index;
    }

    public void setValue(Object field, Object value) {
        values[index(field)] = value;
    }

    public <V> V getValue(Object field) {
        return (V) values[index(field)];
    }

    public String getValueAsString(Object field) {
        return Objects.toString(getValue(field), null);
    }

    public String getString(Object field) {
        return getValue(field);
    }

    public Integer getInt(Object field) {
        return getValue(field);
    }

    public Long getLong(Object field) {
        return getValue(field);
    }

    public Float getFloat(Object field) {
        return getValue(field);
    }

    public Boolean getBoolean(Object field) {
        return getValue(field);
    }

    public Data getData(Object field) {
        return getValue(field);
    }

    public DataTable getDataTable(Object field) {
        return getValue(field);
    }

    @Override
    public String toString() {
        return Arrays.toString(values);
    }

    /** A table of this record alone. */
    public DataTable wrap() {
        DataTable table = new DataTable(format);
        table.addRecord(this);
        return table;
    }
}
