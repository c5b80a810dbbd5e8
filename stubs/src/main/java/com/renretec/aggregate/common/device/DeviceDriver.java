// Stand-in for the device-driver host: see README.
package com.renretec.aggregate.common.device;

import com.renretec.aggregate.common.context.ContextException;
import com.renretec.aggregate.common.context.VariableDefinition;
import com.renretec.aggregate.common.datatable.DataTable;

import java.util.List;

/** What the host asks of a device driver, in this order: connect, assets, variables, disconnect. */
public interface DeviceDriver {
    void connect() throws DeviceException;

    List<DeviceAssetDefinition> readAssets() throws DeviceException;

    List<VariableDefinition> readVariableDefinitions(List<DeviceAssetDefinition> assets) throws DeviceException;

    DataTable readVariableValue(VariableDefinition variable) throws DeviceException;

    void writeVariableValue(VariableDefinition variable, DataTable value) throws DeviceException;

    DataTable executeFunction(String name, DataTable parameters) throws ContextException;

    void disconnect();
}
