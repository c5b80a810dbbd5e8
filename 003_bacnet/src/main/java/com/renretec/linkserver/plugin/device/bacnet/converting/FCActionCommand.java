/*
 * Converts a bacnet4j ActionCommand to a one-record table and back. Identifiers go through
 * FCObjectIdentifier, the property identifier through FCEnumerated, the numeric fields as longs
 * and the two flags as booleans. The property value, which can be any Encodable, is stored both as
 * text and as class name plus encoded bytes, and only the latter is used to rebuild it. formatFor
 * always returns the static FORMAT, which FCActionList also clones.
 */
package com.renretec.linkserver.plugin.device.bacnet.converting;

import com.serotonin.bacnet4j.type.Encodable;
import com.serotonin.bacnet4j.type.constructed.ActionCommand;
import com.serotonin.bacnet4j.type.enumerated.DoorStatus;
import com.serotonin.bacnet4j.type.enumerated.ObjectType;
import com.serotonin.bacnet4j.type.enumerated.PropertyIdentifier;
import com.serotonin.bacnet4j.type.primitive.ObjectIdentifier;
import com.serotonin.bacnet4j.type.primitive.UnsignedInteger;
import com.renretec.aggregate.common.datatable.DataRecord;
import com.renretec.aggregate.common.datatable.DataTable;
import com.renretec.aggregate.common.datatable.TableFormat;

public class FCActionCommand extends BacnetFormatConverter<ActionCommand> {

    public final static String V_DEVICE_IDENTIFIER = "deviceIdentifier";
    public final static String V_OBJECT_IDENTIFIER = "objectIdentifier";
    public final static String V_PROPERTY_ARRAY_INDEX = "propertyArrayIndex";
    public final static String V_POST_DELAY = "postDelay";
    public final static String V_PROPERTY_VALUE = "propertyValue";
    public final static String V_PRIORITY = "priority";
    public final static String V_QUIT_ON_FAILURE = "quitOnFailure";
    public final static String V_WRITE_SUCCESSFUL = "writeSuccessful";

    public static TableFormat FORMAT = new TableFormat(1, 1);

    static {
        // Sample command, local to this block, used only to build default nested tables for the
        // three identifier fields below.
        ActionCommand def = new ActionCommand(
            new ObjectIdentifier(ObjectType.device, 12),
            new ObjectIdentifier(ObjectType.accessDoor, 9),
            PropertyIdentifier.objectName,
            new UnsignedInteger(0),
            new DoorStatus(9),
            new UnsignedInteger(0),
            new UnsignedInteger(2),
            new com.serotonin.bacnet4j.type.primitive.Boolean(true),
            new com.serotonin.bacnet4j.type.primitive.Boolean(true)
        );
        FORMAT.addField('T', V_DEVICE_IDENTIFIER, desc(V_DEVICE_IDENTIFIER),
                FCObjectIdentifier.INSTANCE.toTable(def.getDeviceIdentifier()));
        FORMAT.addField('T', V_OBJECT_IDENTIFIER, desc(V_OBJECT_IDENTIFIER),
                FCObjectIdentifier.INSTANCE.toTable(def.getObjectIdentifier()));
        FORMAT.addField('T', FCEnumerated.V_PROPERTY_IDENTIFIER, desc(FCEnumerated.V_PROPERTY_IDENTIFIER),
                FCEnumerated.INSTANCE.toTable(def.getPropertyIdentifier(), FCEnumerated.FORMAT_PROPERTY_IDENTIFIER));

        // The array index is the only field given the extra arguments, no default and true, so it
        // can hold the null that toTable writes when a command has no index.
        FORMAT.addField('L', V_PROPERTY_ARRAY_INDEX, desc(V_PROPERTY_ARRAY_INDEX), null, true);
        FORMAT.addField('L', V_POST_DELAY, desc(V_POST_DELAY));
        // Holds only a readable toString form; toBean ignores it and rebuilds the value from the
        // hidden encoded fields added next.
        FORMAT.addField('S', V_PROPERTY_VALUE, desc(V_PROPERTY_VALUE));
        // Adds valueClassName and propertyValueQueue, which encodeToRecord and decodeFromRecord
        // need.
        addEncodableFieldSet(FORMAT);
        FORMAT.addField('L', V_PRIORITY, desc(V_PRIORITY));
        FORMAT.addField('B', V_QUIT_ON_FAILURE, desc(V_QUIT_ON_FAILURE));
        FORMAT.addField('B', V_WRITE_SUCCESSFUL, desc(V_WRITE_SUCCESSFUL));
    }

    /**
     * Created after FORMAT is filled, since static initializers run in textual order.
     */
    public static final FCActionCommand INSTANCE = new FCActionCommand();

    public FCActionCommand() {
        super(ActionCommand.class);
    }

    @Override
    public TableFormat formatFor(Class<? extends ActionCommand> encodableClass, String name, String description) {
        // always return same format
        return FORMAT;
    }

    @Override
    public DataTable toTable(ActionCommand value, TableFormat format) {
        // The format passed in must carry every field of FORMAT, since values are set by name;
        // FCActionList passes its clone.
        DataRecord rec = new DataRecord(format);
        rec.setValue(V_DEVICE_IDENTIFIER, FCObjectIdentifier.INSTANCE.toTable(value.getDeviceIdentifier()));
        rec.setValue(V_OBJECT_IDENTIFIER, FCObjectIdentifier.INSTANCE.toTable(value.getObjectIdentifier()));
        rec.setValue(FCEnumerated.V_PROPERTY_IDENTIFIER, FCEnumerated.INSTANCE.toTable(
                value.getPropertyIdentifier(), FCEnumerated.FORMAT_PROPERTY_IDENTIFIER));
        // A missing array index is stored as null rather than as a number.
        rec.setValue(V_PROPERTY_ARRAY_INDEX,
                value.getPropertyArrayIndex() == null ? null : value.getPropertyArrayIndex().longValue());
        rec.setValue(V_POST_DELAY, value.getPostDelay().longValue());
        rec.setValue(V_PROPERTY_VALUE, value.getPropertyValue().toString());

        // Writes the value's class name and encoded bytes into the hidden fields, so any Encodable
        // type survives the round trip.
        encodeToRecord(rec, value.getPropertyValue());
        rec.setValue(V_PRIORITY, value.getPriority().longValue());
        rec.setValue(V_QUIT_ON_FAILURE, value.getQuitOnFailure().booleanValue());
        rec.setValue(V_WRITE_SUCCESSFUL, value.getWriteSuccessful().booleanValue());
        return rec.wrap();
    }

    @Override
    public ActionCommand toBean(DataTable table) {
        DataRecord rec = table.rec();
        ObjectIdentifier deviceIdentifier = FCObjectIdentifier.INSTANCE.toBean(rec.getDataTable(V_DEVICE_IDENTIFIER));
        ObjectIdentifier objectIdentifier = FCObjectIdentifier.INSTANCE.toBean(rec.getDataTable(V_OBJECT_IDENTIFIER));
        PropertyIdentifier propertyIdentifier = (PropertyIdentifier) FCEnumerated.INSTANCE
                .toBean(rec.getDataTable(FCEnumerated.V_PROPERTY_IDENTIFIER));
        // A null stored index gives back a null array index, mirroring toTable.
        UnsignedInteger propertyArrayIndex = rec.getLong(V_PROPERTY_ARRAY_INDEX) == null ? null
                : new UnsignedInteger(rec.getLong(V_PROPERTY_ARRAY_INDEX));
        UnsignedInteger postDelay = new UnsignedInteger(rec.getLong(V_POST_DELAY));
        // Rebuilds the property value from the class name and bytes, throwing
        // IllegalStateException if that class cannot be decoded.
        Encodable propertyValue = decodeFromRecord(rec);
        UnsignedInteger priority = new UnsignedInteger(rec.getLong(V_PRIORITY));
        com.serotonin.bacnet4j.type.primitive.Boolean quitOnFailure = new com.serotonin.bacnet4j.type.primitive.Boolean(rec.getBoolean(V_QUIT_ON_FAILURE));
        com.serotonin.bacnet4j.type.primitive.Boolean writeSuccessful = new com.serotonin.bacnet4j.type.primitive.Boolean(rec.getBoolean(V_WRITE_SUCCESSFUL));
        // Arguments follow the ActionCommand constructor order, where priority comes before
        // postDelay, the reverse of their field order in FORMAT.
        return new ActionCommand(deviceIdentifier, objectIdentifier, propertyIdentifier, propertyArrayIndex,
                propertyValue, priority, postDelay, quitOnFailure, writeSuccessful);
    }
}
