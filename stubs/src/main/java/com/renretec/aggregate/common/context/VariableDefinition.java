// Stand-in for the device-driver host: see README.
package com.renretec.aggregate.common.context;

import com.renretec.aggregate.common.datatable.TableFormat;

/** A variable: its name, the format of its value and its group. */
public class VariableDefinition {
    private final String name;
    private final TableFormat format;
    private final String group;

    public VariableDefinition(String name, TableFormat format, boolean readable, boolean writable, String description,
            String group) {
        this.name = name;
        this.format = format;
        this.group = group;
    }

    public String getName() {
        return name;
    }

    public TableFormat getFormat() {
        return format;
    }

    public String getGroup() {
        return group;
    }
}
