// Stand-in for the device-driver host: see README.
package com.renretec.aggregate.common.context;

import com.renretec.aggregate.common.datatable.TableFormat;

/** A variable. Keeps what is read so far: name and group. */
public class VariableDefinition {
    private final String name;
    private final String group;

    public VariableDefinition(String name, TableFormat format, boolean readable, boolean writable, String description,
            String group) {
        this.name = name;
        this.group = group;
    }

    public String getName() {
        return name;
    }

    public String getGroup() {
        return group;
    }
}
