// Stand-in for the device-driver host: runs the BACnet device driver against a device; see README.
package com.renretec.aggregate.common.device;

import com.renretec.aggregate.common.context.VariableDefinition;
import com.renretec.aggregate.common.datatable.DataRecord;
import com.renretec.aggregate.common.datatable.DataTable;
import com.renretec.linkserver.plugin.device.bacnet.BacnetDeviceDriver;
import com.renretec.linkserver.plugin.device.bacnet.BacnetUtils;
import com.renretec.linkserver.plugin.device.bacnet.converting.FCReadAccessSpecification;
import com.renretec.linkserver.plugin.device.bacnet.functions.ReadPropertyMultiple;
import com.serotonin.bacnet4j.type.constructed.PropertyReference;
import com.serotonin.bacnet4j.type.constructed.ReadAccessSpecification;
import com.serotonin.bacnet4j.type.constructed.SequenceOf;
import com.serotonin.bacnet4j.type.enumerated.PropertyIdentifier;
import com.serotonin.bacnet4j.type.primitive.ObjectIdentifier;

import java.util.List;
import java.util.Properties;

public class DeviceDriverHost {
    /**
     * Arguments: the driver's settings as name=value, and optionally disable=type/instance,...,
     * write=variable:value and readPropertyMultiple=type:instance:propertyId,...;type:instance:...
     */
    public static void main(String[] args) throws Exception {
        Properties settings = new Properties();
        for (String arg : args)
            settings.setProperty(arg.substring(0, arg.indexOf('=')), arg.substring(arg.indexOf('=') + 1));
        DeviceContext context = new DeviceContext(settings);
        DeviceDriver driver = new BacnetDeviceDriver(context);
        driver.connect();
        try {
            List<DeviceAssetDefinition> assets = driver.readAssets();
            List<String> disabled = List.of(settings.getProperty("disable", "").split(","));
            for (DeviceAssetDefinition group : assets) {
                for (DeviceAssetDefinition asset : group.getChildren()) {
                    asset.setEnabled(!disabled.contains(group.getId() + "/" + asset.getId()));
                    System.out.println("asset " + group.getId() + "/" + asset.getId() + ": " + asset.getDescription()
                            + (asset.isEnabled() ? "" : " (disabled)"));
                }
            }
            List<VariableDefinition> variables = driver.readVariableDefinitions(assets);
            for (VariableDefinition variable : variables)
                System.out.println(variable.getGroup() + " " + variable.getName() + " = "
                        + driver.readVariableValue(variable));
            String write = settings.getProperty("write");
            if (write != null) {
                String name = write.substring(0, write.indexOf(':'));
                VariableDefinition variable = variables.stream().filter(v -> v.getName().equals(name)).findFirst()
                        .orElseThrow(() -> new IllegalArgumentException("No variable " + name));
                DataTable value = driver.readVariableValue(variable);
                String field = BacnetUtils.propertyName(BacnetUtils.pid(name));
                value.rec().setValue(field, parse(value.rec().getValue(field), write.substring(write.indexOf(':') + 1)));
                try {
                    driver.writeVariableValue(variable, value);
                    System.out.println("wrote " + name + " = " + driver.readVariableValue(variable));
                }
                catch (DeviceException e) {
                    System.out.println("write failed: " + e.getMessage());
                }
            }
            String read = settings.getProperty("readPropertyMultiple");
            if (read != null) {
                DataTable input = new DataTable(ReadPropertyMultiple.INPUT_FORMAT);
                for (String spec : read.split(";")) {
                    String[] parts = spec.split(":");
                    SequenceOf<PropertyReference> refs = new SequenceOf<PropertyReference>();
                    for (String pid : parts[2].split(","))
                        refs.add(new PropertyReference(new PropertyIdentifier(Integer.parseInt(pid))));
                    input.addRecord(FCReadAccessSpecification.INSTANCE.toTable(new ReadAccessSpecification(
                            new ObjectIdentifier(Integer.parseInt(parts[0]), Integer.parseInt(parts[1])), refs)).rec());
                }
                for (DataRecord result : driver.executeFunction("readPropertyMultiple", input))
                    System.out.println("readPropertyMultiple: " + result);
            }
        }
        finally {
            driver.disconnect();
        }
    }

    /** The text as the type of the value it replaces. */
    private static Object parse(Object current, String text) {
        if (current instanceof Float)
            return Float.valueOf(text);
        if (current instanceof Integer)
            return Integer.valueOf(text);
        if (current instanceof Long)
            return Long.valueOf(text);
        if (current instanceof Boolean)
            return Boolean.valueOf(text);
        return text;
    }
}
