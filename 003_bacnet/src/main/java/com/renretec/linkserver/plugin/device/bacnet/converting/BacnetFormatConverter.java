/*
 * Shared base for converters that turn a bacnet4j Encodable of one class into an aggregate
 * DataTable and back. Subclasses supply formatFor, toTable(value, format) and toBean, and
 * toTable(value) ties them together by taking the format from the value's own class. The static
 * helpers serve values whose type is known only at run time: addEncodableFieldSet adds two hidden
 * fields to a format, encodeToRecord fills them with the class name and BACnet-encoded bytes, and
 * decodeFromRecord reads them back into an instance of that class.
 */
package com.renretec.linkserver.plugin.device.bacnet.converting;

import com.serotonin.bacnet4j.type.AmbiguousValue;
import com.serotonin.bacnet4j.type.Encodable;
import com.serotonin.bacnet4j.type.error.BaseError;
import com.serotonin.bacnet4j.type.eventParameter.EventParameter;
import com.serotonin.bacnet4j.type.notificationParameters.NotificationParameters;
import org.ixrotor.bacnet4j.util.ByteQueue;
import com.renretec.aggregate.common.data.Data;
import com.renretec.aggregate.common.datatable.DataRecord;
import com.renretec.aggregate.common.datatable.DataTable;
import com.renretec.aggregate.common.datatable.FieldFormat;
import com.renretec.aggregate.common.datatable.TableFormat;
import com.renretec.aggregate.common.util.ReflectUtils;
import com.renretec.linkserver.plugin.device.bacnet.BacnetUtils;

import java.lang.reflect.Constructor;
import java.math.BigInteger;

public abstract class BacnetFormatConverter<T extends Encodable> implements DriverFormatConverter<T> {

    protected final static String V_TYPE = "type";
    /**
     * Used to persist {@link Encodable} value class name as part of {@link TableFormat}.
     */
    public final static String VALUE_CLASS_NAME = "valueClassName";
    /**
     * Used to persist {@link Encodable} value as part of {@link TableFormat}.
     */
    private final static String V_PROPERTY_VALUE_QUEUE = "propertyValueQueue";

    /**
     * Encodable type this converter handles, fixed at construction and returned by getValueClass.
     */
    protected Class<T> valueClass;

    protected static String desc(String name) {
        return BacnetUtils.toDescription(name);
    }

    public BacnetFormatConverter(Class<T> encodableClass) {
        this.valueClass = encodableClass;
    }

    @Override
    public Class<T> getValueClass() {
        return valueClass;
    }

    /**
     * Convert bean to {@link DataTable} using the format for its class
     */
    public DataTable toTable(T value) {
        // Builds the format from the value's runtime class with null name and description, then
        // delegates to the subclass toTable; value must not be null.
        return toTable(value, formatFor((Class<? extends T>) value.getClass(), null, null));
    }

    /**
     * Instantiates the Encodable class with a BigInteger constructor from the long field value,
     * falling back to an int constructor
     */
    protected static Encodable instantiateWithIntOrLong(String className, DataRecord rec, int fieldIndex) {
        try {
            Class<?> valueClass = Class.forName(className);
            try {
                // The BigInteger constructor is tried first with the field read as a long; any
                // failure there, including a missing constructor, falls to the int constructor,
                // which parses the field's string form, so "7" becomes new X(7). If both fail, the
                // cause is wrapped in an IllegalStateException naming the class.
                Constructor<?> constructor = valueClass.getConstructor(BigInteger.class);
                return (Encodable) constructor.newInstance(BigInteger.valueOf(rec.getLong(fieldIndex)));
            } catch (Exception e) {
                Constructor<?> constructor = valueClass.getConstructor(int.class);
                return (Encodable) constructor.newInstance(Integer.valueOf(rec.getValueAsString(fieldIndex)));
            }
        } catch (Exception e) {
            throw new IllegalStateException("Can't instantiate " + className, e);
        }
    }

    /**
     * Prepares table format to use methods {@link #encodeToRecord} and {@link #decodeFromRecord} to encode/decode
     * {@link DataRecord} to {@link Encodable}
     */
    protected static void addEncodableFieldSet(TableFormat format) {
        // Both fields are hidden; the class name is a string and the encoded bytes go in a binary
        // 'A' field.
        format.addField(FieldFormat.create(VALUE_CLASS_NAME, 'S', desc(VALUE_CLASS_NAME)).setHidden(true));
        format.addField(FieldFormat.create(V_PROPERTY_VALUE_QUEUE, 'A', desc(V_PROPERTY_VALUE_QUEUE))
                .setHidden(true)
                .setInlineData(true)
        );
    }

    /**
     * Persist passed {@link Encodable} object to {@link DataRecord}
     */
    protected static void encodeToRecord(DataRecord rec, Encodable encodable) {
        // The record's format must contain the fields added by addEncodableFieldSet, since both
        // values are set by name.
        rec.setValue(VALUE_CLASS_NAME, encodable.getClass().getName());
        ByteQueue byteQueue;
        if (encodable instanceof AmbiguousValue) {
            AmbiguousValue ambiguousValue = (AmbiguousValue) encodable;
            // An AmbiguousValue keeps its raw undecoded bytes in the private field data, which is
            // read here by reflection and stored as is instead of being re-encoded.
            byteQueue = (ByteQueue) ReflectUtils.getPrivateField(ambiguousValue, "data");
        } else {
            byteQueue = new ByteQueue();
            encodable.write(byteQueue);
        }
        // peekAll copies the queue's bytes without consuming them.
        rec.setValue(V_PROPERTY_VALUE_QUEUE, new Data(byteQueue.peekAll()));
    }

    /**
     * Reverse deserialization of an encodable value from data record, see {@link #encodeToRecord}.
     */
    protected static Encodable decodeFromRecord(DataRecord rec) {
        String className = null;
        try {
            className = rec.getString(VALUE_CLASS_NAME);
            Class<?> valueClass = Class.forName(className);
            ByteQueue queue = new ByteQueue(rec.getData(V_PROPERTY_VALUE_QUEUE).getData());
            Encodable deserialized;
            // BaseError, NotificationParameters and EventParameter subclasses are built through
            // their static factories, which read the choice from the bytes; every other class must
            // offer a public constructor taking a ByteQueue.
            if (BaseError.class.isAssignableFrom(valueClass)) {
                deserialized = BaseError.createBaseError(queue);
            } else if (NotificationParameters.class.isAssignableFrom(valueClass)) {
                deserialized = NotificationParameters.createNotificationParameters(queue);
            } else if (EventParameter.class.isAssignableFrom(valueClass)) {
                deserialized = EventParameter.createEventParameter(queue);
            } else {
                @SuppressWarnings("unchecked")
                Constructor<? extends Encodable> c = (Constructor<? extends Encodable>) valueClass.getConstructor(ByteQueue.class);
                deserialized = c.newInstance(queue);
            }
            return deserialized;
        } catch (Exception e) {
            // className is still null only if reading the class-name field itself failed.
            String message = String.format("Can't decode %s from ByteQueue",
                            className == null ? "Encodable" : className);
            throw new IllegalStateException(message, e);
        }
    }

}
