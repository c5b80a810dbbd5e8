/*
 * Drives a BacnetDeviceDriver against a LoopDevice with device instance 61 on port 47960, made
 * once before all tests and terminated after them. Each test gets its driver from connect, which
 * stores it in the driver field so the @After hook disconnects it whether the test passed or
 * failed. The tests cover device discovery, asset grouping, variable names, groups and order,
 * variables left out for disabled objects, present-value reads and writes, and
 * readPropertyMultiple with and without a connection.
 */
package com.renretec.linkserver.plugin.device.bacnet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.serotonin.bacnet4j.obj.BACnetObject;
import com.serotonin.bacnet4j.type.constructed.PropertyReference;
import com.serotonin.bacnet4j.type.constructed.ReadAccessSpecification;
import com.serotonin.bacnet4j.type.constructed.SequenceOf;
import com.serotonin.bacnet4j.type.enumerated.ObjectType;
import com.serotonin.bacnet4j.type.enumerated.PropertyIdentifier;
import com.serotonin.bacnet4j.type.primitive.CharacterString;
import com.serotonin.bacnet4j.type.primitive.ObjectIdentifier;
import com.serotonin.bacnet4j.type.primitive.Real;
import com.renretec.aggregate.common.context.ContextException;
import com.renretec.aggregate.common.context.VariableDefinition;
import com.renretec.aggregate.common.datatable.DataTable;
import com.renretec.aggregate.common.device.DeviceAssetDefinition;
import com.renretec.aggregate.common.device.DeviceContext;
import com.renretec.aggregate.common.device.DeviceException;
import com.renretec.aggregate.common.device.DisconnectionException;
import com.renretec.linkserver.plugin.device.bacnet.converting.FCReadAccessSpecification;
import com.renretec.linkserver.plugin.device.bacnet.functions.ReadPropertyMultiple;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class BacnetDeviceDriverTest {
    /**
     * Shared by every test, so changes stay for later tests: the extra analog-input properties and
     * the setpoint written as 25.
     */
    private static LoopDevice device;
    private BacnetDeviceDriver driver;

    @BeforeClass
    public static void startDevice() throws Exception {
        device = new LoopDevice("127.0.0.6", 47960, 61);
    }

    @AfterClass
    public static void stopDevice() {
        device.doTerminate();
    }

    @After
    public void disconnect() {
        if (driver != null)
            driver.disconnect();
    }

    /**
     * The driver is stored before connect() runs, so one whose connect throws is still
     * disconnected after the test. The local port 47961 differs from the loop device's 47960.
     */
    private BacnetDeviceDriver connect(int instance) throws DeviceException {
        Properties settings = new Properties();
        settings.setProperty(BacnetDeviceDriver.REMOTE_DEVICE_INSTANCE, String.valueOf(instance));
        settings.setProperty(BacnetDeviceDriver.BROADCAST_ADDRESS, "127.0.0.6");
        settings.setProperty(BacnetDeviceDriver.LOCAL_PORT, "47961");
        settings.setProperty(BacnetDeviceDriver.REMOTE_PORT, "47960");
        settings.setProperty(BacnetDeviceDriver.TIMEOUT, "500");
        driver = new BacnetDeviceDriver(new DeviceContext(settings));
        driver.connect();
        return driver;
    }

    private static VariableDefinition variable(List<VariableDefinition> variables, String name) {
        // orElseThrow fails the test with NoSuchElementException when no variable has the name.
        return variables.stream().filter(v -> v.getName().equals(name)).findFirst().orElseThrow();
    }

    private static List<String> names(List<VariableDefinition> variables) {
        List<String> names = new ArrayList<>();
        variables.forEach(v -> names.add(v.getName()));
        return names;
    }

    @Test
    public void connectFindsTheDeviceOrFailsWithoutOne() throws Exception {
        // Instance 61 is the loop device and 62 has none, so connect must throw a
        // DisconnectionException whose message names 62.
        assertEquals(61, connect(61).getRemoteDevice().getInstanceNumber());
        // Needed because connect(62) overwrites the field, and the @After hook disconnects only
        // the last driver.
        driver.disconnect();
        try {
            connect(62);
            fail();
        } catch (DisconnectionException e) {
            assertTrue(e.getMessage(), e.getMessage().contains("62"));
        }
    }

    @Test
    public void assetsAreGroupedByObjectType() throws Exception {
        List<DeviceAssetDefinition> groups = connect(61).readAssets();
        List<String> assets = new ArrayList<>();
        for (DeviceAssetDefinition group : groups)
            for (DeviceAssetDefinition asset : group.getChildren())
                assets.add(group.getId() + "/" + asset.getId());
        // Each entry is group id, slash, asset id, with the object type's number as group and the
        // instance as asset, as in the variable names: 8/61 is device 61, 2/1 analog value 1, 0/0
        // analog input 0.
        assertEquals(List.of("8/61", "2/1", "0/0", "5/2", "5/3"), assets);
    }

    @Test
    public void variablesAreNamedGroupedAndOrderedAndDisabledObjectsHaveNone() throws Exception {
        BACnetObject input = device.getLocalDevice().getObject(new ObjectIdentifier(ObjectType.analogInput, 0));
        // Unlisted properties around a listed one, enough of them for the sort to merge runs.
        for (int i = 0; i < 38; i++)
            input.setProperty(i == 15 ? PropertyIdentifier.profileName : new PropertyIdentifier(600 + i),
                    new CharacterString("x"));
        // Set last, but listed before the units: only the sort puts it there.
        input.setProperty(PropertyIdentifier.deviceType, new CharacterString("PT100"));
        List<DeviceAssetDefinition> groups = connect(61).readAssets();
        // Group 1 is the analog value group, as the asset order shows, so this disables analog
        // value 1, and no _2_1_ variable may remain.
        groups.get(1).getChildren().get(0).setEnabled(false);
        List<VariableDefinition> variables = driver.readVariableDefinitions(groups);
        List<String> names = names(variables);
        // Names join property name, object type number, instance and property number; device
        // variables sit in group remote, other objects under remote, type name and object name,
        // joined by |.
        assertEquals("remote", variable(variables, "vendorName_8_61_121").getGroup());
        assertEquals("remote|analog input|analog input 0", variable(variables, "units_0_0_117").getGroup());
        assertTrue(names.indexOf("deviceType_0_0_31") < names.indexOf("units_0_0_117"));
        assertFalse(names.stream().anyMatch(n -> n.contains("_2_1_")));
    }

    @Test
    public void readAndWriteVariables() throws Exception {
        List<VariableDefinition> variables = connect(61).readVariableDefinitions(driver.readAssets());
        // A delta of 0 demands the exact float, which 21.5 is. Each value comes back as a
        // one-record table, read here by field name and for objectName by index.
        assertEquals(21.5f, driver.readVariableValue(variable(variables, "presentValue_0_0_85")).rec()
                .getFloat("presentValue"), 0);
        assertEquals("Setpoint", driver.readVariableValue(variable(variables, "objectName_2_1_77")).rec().getString(0));

        // Reading first gives a table in the variable's own format to change and write back.
        VariableDefinition setpoint = variable(variables, "presentValue_2_1_85");
        DataTable value = driver.readVariableValue(setpoint);
        value.rec().setValue("presentValue", 25f);
        driver.writeVariableValue(setpoint, value);
        assertEquals(25f, driver.readVariableValue(setpoint).rec().getFloat("presentValue"), 0);
        // Reads analog value 1 on the loop device itself, which shows the write reached the device
        // and not only the driver.
        assertEquals(new Real(25), device.getLocalDevice().getObject(new ObjectIdentifier(ObjectType.analogValue, 1))
                .getProperty(PropertyIdentifier.presentValue));

        // An input in service refuses the write.
        VariableDefinition temperature = variable(variables, "presentValue_0_0_85");
        try {
            // The value just read is written back unchanged, so only the refusal can make it fail.
            driver.writeVariableValue(temperature, driver.readVariableValue(temperature));
            fail();
        } catch (DeviceException e) {
            assertTrue(e.getMessage(), e.getMessage().contains("write access denied"));
        }
    }

    @Test
    public void readPropertyMultipleGivesARecordPerObjectAndNamesFailedRecords() throws Exception {
        // One record per object, analog input 0 and analog value 1, each asking for presentValue,
        // taken from the one-record table FCReadAccessSpecification makes.
        DataTable input = new DataTable(ReadPropertyMultiple.INPUT_FORMAT);
        for (int instance = 0; instance < 2; instance++)
            input.addRecord(FCReadAccessSpecification.INSTANCE.toTable(new ReadAccessSpecification(
                    new ObjectIdentifier(instance == 0 ? ObjectType.analogInput : ObjectType.analogValue, instance),
                    new SequenceOf<>(new PropertyReference(PropertyIdentifier.presentValue)))).rec());
        // One result record per requested object.
        assertEquals(2, connect(61).executeFunction("readPropertyMultiple", input).getRecordCount());

        driver.disconnect();
        try {
            // The failure must name the records that failed: its details open with the input
            // table's text.
            driver.executeFunction("readPropertyMultiple", input);
            fail();
        } catch (ContextException e) {
            assertTrue(e.getDetails(), e.getDetails().startsWith("[" + input));
        }
    }
}
