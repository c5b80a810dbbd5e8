// Stand-in for the device-driver host: see README.
package com.renretec.aggregate.common.context;

import com.renretec.aggregate.common.datatable.TableFormat;

/** A variable: its name, the format of its value, its description and group. */
public class VariableDefinition {
    private final String name;
    private final TableFormat format;
    private final String description;
    private final String group;

    public VariableDefinition(String name, TableFormat format, boolean readable, boolean writable, String description,
            String group) {
        this.name = name;
        this.format = format;
        this.description = description;
        this.group = group;
    }

    public String getName() {
        return name;
    }

    public TableFormat getFormat() {
        return format;
    }

    public String getDescription() {
        return description;
    }

    public String getGroup() {
        return group;
    }
}
