// Stand-in for the device-driver host: see README.
package com.renretec.aggregate.common.datatable;

import java.util.ArrayList;
import java.util.List;

/** The fields of a table and the most records it holds; the least is not checked here. */
public class TableFormat {
    public static final TableFormat EMPTY_FORMAT = new TableFormat(0, Integer.MAX_VALUE);

    private final List<FieldFormat<?>> fields = new ArrayList<>();
    int maxRecords;

    public TableFormat(int minRecords, int maxRecords) {
        this.maxRecords = maxRecords;
    }

    public TableFormat addField(FieldFormat<?> field) {
        fields.add(field);
        return this;
    }

    public TableFormat addField(char type, String name, String description) {
        return addField(FieldFormat.create(name, type, description));
    }

    public TableFormat addField(char type, String name, String description, Object defaultValue) {
        return addField(FieldFormat.create(name, type, description, defaultValue));
    }

    /** Every field takes null here. */
    public TableFormat addField(char type, String name, String description, Object defaultValue, boolean nullable) {
        return addField(type, name, description, defaultValue);
    }

    public int getFieldCount() {
        return fields.size();
    }

    public FieldFormat<?> getField(int index) {
        return fields.get(index);
    }

    public FieldFormat<?> getField(String name) {
        int index = fieldIndex(name);
        return index < 0 ? null : fields.get(index);
    }

    int fieldIndex(String name) {
        for (int i = 0; i < fields.size(); i++)
            if (name.equals(fields.get(i).getName()))
                return i;
        return -1;
    }

    public TableFormat resetAllowedRecords() {
        maxRecords = Integer.MAX_VALUE;
        return this;
    }

    // For the host's display, which this stand-in doesn't have.
    public void setNamingExpression(String expression) {
    }

    /** A copy with copies of the fields, so a change to it leaves this format alone. */
    @Override
    public TableFormat clone() {
        TableFormat copy = new TableFormat(0, maxRecords);
        for (FieldFormat<?> field : fields)
            copy.addField(field.copy());
        return copy;
    }
}
