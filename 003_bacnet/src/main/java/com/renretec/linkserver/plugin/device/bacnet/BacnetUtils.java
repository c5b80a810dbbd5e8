/*
 * Static helpers that map a remote BACnet device's objects and properties to platform variable
 * definitions and read their values through bacnet4j. The methods chain by their types.
 * readObjectList and enabledObjects yield object identifiers, and specialAllPropertyReferences and
 * fetchAllPropertiesReferences turn those into property references. readProperties fetches values
 * for the references, and variableDefinitionsFor turns the values into sorted variable
 * definitions. Each variable name encodes its object and property: propertyEncodedName builds it
 * and pid and oid parse it back, which the sort relies on. The only shared state is the converter
 * list, filled once by the static initializer and searched by findConverter.
 */
package com.renretec.linkserver.plugin.device.bacnet;

import com.serotonin.bacnet4j.LocalDevice;
import com.serotonin.bacnet4j.RemoteDevice;
import com.serotonin.bacnet4j.exception.BACnetException;
import com.serotonin.bacnet4j.exception.ErrorAPDUException;
import com.serotonin.bacnet4j.obj.ObjectProperties;
import com.serotonin.bacnet4j.obj.PropertyTypeDefinition;
import com.serotonin.bacnet4j.service.acknowledgement.ReadPropertyAck;
import com.serotonin.bacnet4j.service.acknowledgement.ReadPropertyMultipleAck;
import com.serotonin.bacnet4j.service.confirmed.ReadPropertyMultipleRequest;
import com.serotonin.bacnet4j.service.confirmed.ReadPropertyRequest;
import com.serotonin.bacnet4j.type.Encodable;
import com.serotonin.bacnet4j.type.constructed.BACnetError;
import com.serotonin.bacnet4j.type.constructed.ObjectPropertyReference;
import com.serotonin.bacnet4j.type.constructed.PropertyReference;
import com.serotonin.bacnet4j.type.constructed.ReadAccessResult;
import com.serotonin.bacnet4j.type.constructed.ReadAccessSpecification;
import com.serotonin.bacnet4j.type.constructed.SequenceOf;
import com.serotonin.bacnet4j.type.enumerated.ObjectType;
import com.serotonin.bacnet4j.type.enumerated.PropertyIdentifier;
import com.serotonin.bacnet4j.type.primitive.ObjectIdentifier;
import com.serotonin.bacnet4j.util.PropertyReferences;
import com.serotonin.bacnet4j.util.PropertyValues;
import com.renretec.aggregate.common.context.ContextUtils;
import com.renretec.aggregate.common.context.VariableDefinition;
import com.renretec.aggregate.common.datatable.TableFormat;
import com.renretec.aggregate.common.device.DeviceAssetDefinition;
import com.renretec.aggregate.common.device.DisconnectionException;
import com.renretec.aggregate.common.util.Util;
import com.renretec.linkserver.plugin.device.bacnet.converting.DriverFormatConverter;
import com.renretec.linkserver.plugin.device.bacnet.converting.FCAccumulatorRecord;
import com.renretec.linkserver.plugin.device.bacnet.converting.FCActionCommand;
import com.renretec.linkserver.plugin.device.bacnet.converting.FCActionList;
import com.renretec.linkserver.plugin.device.bacnet.converting.FCAddressBinding;
import com.renretec.linkserver.plugin.device.bacnet.converting.FCAmbiguousValue;
import com.renretec.linkserver.plugin.device.bacnet.converting.FCBDateRange;
import com.renretec.linkserver.plugin.device.bacnet.converting.FCBitString;
import com.renretec.linkserver.plugin.device.bacnet.converting.FCBoolean;
import com.renretec.linkserver.plugin.device.bacnet.converting.FCCalendarEntry;
import com.renretec.linkserver.plugin.device.bacnet.converting.FCCharacterString;
import com.renretec.linkserver.plugin.device.bacnet.converting.FCClientCov;
import com.renretec.linkserver.plugin.device.bacnet.converting.FCCovSubscription;
import com.renretec.linkserver.plugin.device.bacnet.converting.FCDailySchedule;
import com.renretec.linkserver.plugin.device.bacnet.converting.FCDate;
import com.renretec.linkserver.plugin.device.bacnet.converting.FCDateTime;
import com.renretec.linkserver.plugin.device.bacnet.converting.FCDestination;
import com.renretec.linkserver.plugin.device.bacnet.converting.FCDeviceObjectPropertyReference;
import com.renretec.linkserver.plugin.device.bacnet.converting.FCDeviceObjectReference;
import com.renretec.linkserver.plugin.device.bacnet.converting.FCEnumerated;
import com.renretec.linkserver.plugin.device.bacnet.converting.FCEventLogRecord;
import com.renretec.linkserver.plugin.device.bacnet.converting.FCEventParameter;
import com.renretec.linkserver.plugin.device.bacnet.converting.FCLogMultipleRecord;
import com.renretec.linkserver.plugin.device.bacnet.converting.FCLogRecord;
import com.renretec.linkserver.plugin.device.bacnet.converting.FCObjectIdentifier;
import com.renretec.linkserver.plugin.device.bacnet.converting.FCObjectPropertyReference;
import com.renretec.linkserver.plugin.device.bacnet.converting.FCPrescale;
import com.renretec.linkserver.plugin.device.bacnet.converting.FCPriorityArray;
import com.renretec.linkserver.plugin.device.bacnet.converting.FCPropertyReference;
import com.renretec.linkserver.plugin.device.bacnet.converting.FCReadAccessResult;
import com.renretec.linkserver.plugin.device.bacnet.converting.FCReadAccessSpecification;
import com.renretec.linkserver.plugin.device.bacnet.converting.FCReal;
import com.renretec.linkserver.plugin.device.bacnet.converting.FCRecipient;
import com.renretec.linkserver.plugin.device.bacnet.converting.FCScale;
import com.renretec.linkserver.plugin.device.bacnet.converting.FCSequenceOf;
import com.renretec.linkserver.plugin.device.bacnet.converting.FCSessionKey;
import com.renretec.linkserver.plugin.device.bacnet.converting.FCSetpointReference;
import com.renretec.linkserver.plugin.device.bacnet.converting.FCShedLevel;
import com.renretec.linkserver.plugin.device.bacnet.converting.FCSignedInteger;
import com.renretec.linkserver.plugin.device.bacnet.converting.FCSpecialEvent;
import com.renretec.linkserver.plugin.device.bacnet.converting.FCTime;
import com.renretec.linkserver.plugin.device.bacnet.converting.FCTimeStamp;
import com.renretec.linkserver.plugin.device.bacnet.converting.FCUnsignedInteger;
import com.renretec.linkserver.plugin.device.bacnet.converting.FCVtSession;
import com.renretec.linkserver.plugin.device.bacnet.converting.FCWeekNDay;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.WordUtils;
import org.apache.log4j.Logger;

/**
 * Utility class designed for distribution of the common global code
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class BacnetUtils {

    /**
     * Driver logger
     */
    public static final Logger LOGGER = Logger.getLogger("ag.device.bacnet");

    // Converters in lookup order. register keeps a converter for a subclass ahead of one for its
    // superclass, so the first match findConverter finds is the most specific one.
    public static final List<DriverFormatConverter> CONVERTERS = new ArrayList<DriverFormatConverter>();

    // Separator in encoded variable names. pid and oid split on it, and it works as a literal
    // there because an underscore has no special meaning in a regex.
    public static final String SPACER = "_";

    /**
     * All FC converters must be statically registered here, otherwise they won't work
     */
    static {
        // A converter for a subclass registered here after one for its superclass still ends up
        // ahead of it, because register inserts each converter before the first listed one
        // handling its own class or a superclass.
        register(FCBitString.INSTANCE);
        register(FCEnumerated.INSTANCE);
        register(FCTimeStamp.INSTANCE);
        register(FCUnsignedInteger.INSTANCE);
        register(FCCharacterString.INSTANCE);
        register(FCObjectIdentifier.INSTANCE);
        register(FCTime.INSTANCE);
        register(FCDate.INSTANCE);
        register(FCDateTime.INSTANCE);
        register(FCBoolean.INSTANCE);
        register(FCReal.INSTANCE);
        register(FCCalendarEntry.INSTANCE);
        register(FCBDateRange.INSTANCE);
        register(FCWeekNDay.INSTANCE);
        register(FCActionCommand.INSTANCE);
        register(FCActionList.INSTANCE);
        register(FCVtSession.INSTANCE);
        register(FCAmbiguousValue.INSTANCE);
        register(FCSignedInteger.INSTANCE);
        register(FCDeviceObjectPropertyReference.INSTANCE);
        register(FCShedLevel.INSTANCE);
        register(FCSessionKey.INSTANCE);
        register(FCRecipient.INSTANCE);
        register(FCAddressBinding.INSTANCE);
        register(FCCovSubscription.INSTANCE);
        register(FCObjectPropertyReference.INSTANCE);
        register(FCPropertyReference.INSTANCE);
        register(FCReadAccessSpecification.INSTANCE);
        register(FCDestination.INSTANCE);
        register(FCDailySchedule.INSTANCE);
        register(FCDeviceObjectReference.INSTANCE);
        register(FCClientCov.INSTANCE);
        register(FCSetpointReference.INSTANCE);
        register(FCScale.INSTANCE);
        register(FCPrescale.INSTANCE);
        register(FCAccumulatorRecord.INSTANCE);
        register(FCReadAccessResult.INSTANCE);
        register(FCSpecialEvent.INSTANCE);
        register(FCLogRecord.INSTANCE);
        register(FCEventLogRecord.INSTANCE);
        register(FCLogMultipleRecord.INSTANCE);
        register(FCEventParameter.INSTANCE);
        register(FCPriorityArray.INSTANCE);
        register(FCSequenceOf.INSTANCE);
    }

    // Splits camel case by inserting a space between a lowercase letter and the uppercase letter
    // after it, then capitalizes each word: "analogInput" becomes "analog Input" and then "Analog
    // Input".
    public static String toDescription(String name) {
        return WordUtils.capitalize(name.replaceAll("([a-z])([A-Z])", "$1 $2"));
    }

    // Turns the identifier's text into lower camel case by capitalizing each word, dropping all
    // whitespace, then lowercasing the first letter, so a text such as "present value" becomes
    // "Present Value", "PresentValue" and finally "presentValue".
    public static String propertyName(PropertyIdentifier pid) {
        return WordUtils.uncapitalize(WordUtils.capitalize(pid.toString()).replaceAll("\\s", ""));
    }

    // Produces name_type_instance_property, for example "<name>_2_7_40" for object type code 2,
    // instance 7 and property code 40. pid and oid read the numbers back by position, so this
    // layout must stay in step with them.
    public static String propertyEncodedName(PropertyIdentifier pid, ObjectIdentifier oid) {
        return propertyName(pid) + SPACER + oid.getObjectType().intValue() + SPACER + oid.getInstanceNumber() + SPACER + pid
                .intValue();
    }

    // Builds one variable per property value, skipping values with no format and values without a
    // converter. It then sorts the variables by group, and within a group by the property's
    // position in the library's definition list for the object type.
    public static List<VariableDefinition> variableDefinitionsFor(PropertyValues propertyValues) {
        List<VariableDefinition> result = new ArrayList<VariableDefinition>();

        for (ObjectPropertyReference propertyReference : propertyValues) {
            ObjectIdentifier oid = propertyReference.getObjectIdentifier();
            PropertyIdentifier pid = propertyReference.getPropertyIdentifier();

            String propertyDescription = WordUtils.capitalize(pid.toString());
            String propertyName = propertyName(pid);
            // The value may be a BACnetError stored for a failed read;
            // createTableFormatFromProperty returns null for it, so that property yields no
            // variable.
            Encodable propertyValue = propertyValues.getNoErrorCheck(propertyReference);

            TableFormat tf = null;
            try {
                // A missing converter is logged and only that property is skipped, so one unknown
                // value type does not abort the whole list.
                tf = createTableFormatFromProperty(propertyName, propertyDescription, propertyValue.getClass());
            } catch (IllegalStateException e) {
                String message = "Can't get converter for: " + oid + " property: " + propertyName + " class: " + propertyValue
                        .getClass();
                LOGGER.error(message, e);
            }

            if (tf != null) {
                // Properties of device objects all go to the "remote" group, while every other
                // object gets its own nested group under remote and its type, so the properties of
                // one object stay together.
                String group = Util.equals(oid.getObjectType(), ObjectType.device) ? "remote" :
                        ContextUtils.createGroup(new String[]{"remote", oid.getObjectType().toString(), oid.toString()});
                // The encoded name is used here, not propertyName, so the comparator below and
                // later code can recover the object and property with oid and pid.
                result.add(new VariableDefinition(propertyEncodedName(pid, oid), tf, true, true,
                        propertyDescription, group));
            }
        }

        Collections.sort(result, new Comparator<VariableDefinition>() {
            @Override
            public int compare(VariableDefinition o1, VariableDefinition o2) {
                // Groups are compared as plain strings; the property definitions decide the order
                // only within one group.
                int compareGroups = o1.getGroup().compareTo(o2.getGroup());

                if (compareGroups == 0) {
                    // All names in one group belong to the same object, or to device objects for
                    // "remote", so the object type taken from the first name serves for both.
                    ObjectType ot = oid(o1.getName()).getObjectType();
                    List<PropertyTypeDefinition> allDefinitions = ObjectProperties.getPropertyTypeDefinitions(ot);
                    PropertyTypeDefinition d1 = ObjectProperties.getPropertyTypeDefinition(ot, pid(o1.getName()));
                    PropertyTypeDefinition d2 = ObjectProperties.getPropertyTypeDefinition(ot, pid(o2.getName()));

                    // indexOf gives -1 when the property is not in the type's definition list.
                    // Otherwise, for example, indices 3 and 8 put the first property before the
                    // second.
                    int d1Index = allDefinitions.indexOf(d1);
                    int d2Index = allDefinitions.indexOf(d2);

                    // Properties not listed for the object type sort after the listed ones, and
                    // keep their order among themselves.
                    if (d1Index == -1) return d2Index == -1 ? 0 : 1;
                    else if (d2Index == -1) return -1;
                    else return Integer.compare(d1Index, d2Index);
                } else
                    return compareGroups;
            }
        });

        return result;
    }

    /**
     * Converts an instance of BACnet property into AG table format. Returns null for {@link BACnetError}. If appropriate
     * converter found it is used, otherwise {@link IllegalStateException} is thrown.
     *
     * @param name          name
     * @param description   description
     * @param encodableClass encodable class
     * @return created table format
     * @throws IllegalStateException
     */
    public static TableFormat createTableFormatFromProperty(String name, String description,
                                                            Class<? extends Encodable> encodableClass) {
        // Error results carry no value to format, so they are dropped here before any converter
        // lookup; variableDefinitionsFor treats the null as "no variable".
        if (BACnetError.class.isAssignableFrom(encodableClass))
            return null;

        // findConverter returns the first converter in CONVERTERS whose value class is this class
        // or a superclass of it, or null if there is none.
        DriverFormatConverter<Encodable> converter = findConverter(encodableClass);
        if (converter != null) {
            return converter.formatFor(encodableClass, name, description);
        }

        throw new IllegalStateException("Can't get converter for type: " + encodableClass);
    }


    public static PropertyReferences specialAllPropertyReferences(LocalDevice localDevice,
                                                                  RemoteDevice remoteDevice,
                                                                  List<ObjectIdentifier> remoteObjectsIds) throws BACnetException {

        // Fetches the device's extended information when its supported services are not yet known;
        // the second check below covers them still being unknown afterwards.
        if (remoteDevice.getServicesSupported() == null) {
            localDevice.getExtendedDeviceInformation(remoteDevice);
        }

        PropertyReferences refs = new PropertyReferences();

        // With ReadPropertyMultiple, one "all" reference per object suffices, and readProperties
        // must then use that service. Without it, or with services still unknown, the result stays
        // empty and callers get no references.
        if (remoteDevice.getServicesSupported() != null) {
            if (remoteDevice.getServicesSupported().isReadPropertyMultiple()) {
                for (ObjectIdentifier oid : remoteObjectsIds) {
                    refs.add(oid, PropertyIdentifier.all);
                }
                return refs;
            }
        }

        return refs;
    }

    /**
     * Return a list of all property references defined for the object types of the given objects.
     *
     * @param remoteObjectsIds list of objects to read.
     * @return all property references
     */
    public static PropertyReferences fetchAllPropertiesReferences(
            List<ObjectIdentifier> remoteObjectsIds) throws BACnetException {
        // Unlike specialAllPropertyReferences, these references name concrete properties, so
        // readProperties can also serve them one at a time. For example, two objects of one type
        // yield that type's whole definition list twice, each time paired with its own object.
        PropertyReferences refs = new PropertyReferences();
        for (ObjectIdentifier oid : remoteObjectsIds) {
            for (PropertyTypeDefinition pd : ObjectProperties.getPropertyTypeDefinitions(oid.getObjectType())) {
                refs.add(oid, pd.getPropertyIdentifier());
            }
        }
        return refs;
    }

    public static List<ObjectIdentifier> readObjectList(LocalDevice localDevice, RemoteDevice remoteDevice)
            throws BACnetException {
        // Reads the object-list property of the device's own object and unwraps the sequence; the
        // cast relies on the device answering with a sequence of object identifiers.
        return ((SequenceOf<ObjectIdentifier>) localDevice.sendReadPropertyAllowNull(remoteDevice,
                remoteDevice.getObjectIdentifier(), PropertyIdentifier.objectList)).getValues();
    }

    // Linear search where the first converter whose value class equals valueClass or is a
    // superclass of it wins, which is why the order of CONVERTERS matters. A null class gives
    // null.
    public static <T> DriverFormatConverter<T> findConverter(Class<? extends T> valueClass) {
        if (valueClass == null) return null;

        for (DriverFormatConverter fc : CONVERTERS) {
            if (fc.getValueClass().isAssignableFrom(valueClass))
                return fc;
        }
        return null;
    }

    /**
     * Perform a read properties operation, optimized to use the ReadPropertyMultiple service.
     *
     * @param ld                 the device to send the request from.
     * @param rd                 the device to send the request to.
     * @param propertyReferences the list of property references to get.
     * @return the read property values
     * @throws BACnetException when a protocol or application exception occurs.
     */
    public static PropertyValues readProperties(LocalDevice ld, RemoteDevice rd, PropertyReferences propertyReferences)
            throws BACnetException, DisconnectionException {
        PropertyValues propertyValues = new PropertyValues();

        // Unknown supported services count as no ReadPropertyMultiple support.
        boolean multipleSupported = rd.getServicesSupported() != null && rd.getServicesSupported()
                .isReadPropertyMultiple();

        // Determine if we are forced to use read multiple service.
        boolean forceMultiple = false;
        // all, required and optional are group identifiers that only ReadPropertyMultiple accepts,
        // so any of them in any object's list forces that service. The inner break leaves that
        // list, and the outer one skips the remaining objects.
        for (List<PropertyReference> prs : propertyReferences.getProperties().values()) {
            for (PropertyReference pr : prs) {
                PropertyIdentifier pi = pr.getPropertyIdentifier();
                if (pi.equals(PropertyIdentifier.all) || pi.equals(PropertyIdentifier.required)
                        || pi.equals(PropertyIdentifier.optional)) {
                    forceMultiple = true;
                    break;
                }
            }
            if (forceMultiple)
                break;
        }

        // Fails before sending anything, since plain ReadProperty cannot serve the group
        // identifiers.
        if (forceMultiple && !multipleSupported)
            throw new BACnetException("Cannot send request. ReadPropertyMultiple is required but not supported.");

        // Multiple reads are used when forced, or when more than one reference is asked for and
        // the device supports the service. A single ordinary reference always goes one at a time.
        if (forceMultiple || (propertyReferences.size() > 1 && multipleSupported)) {
            //
            // Read multiple properties.
            //

            // Check if we need to partition the list.
            int maxRef = ld.getMaxReadMultipleReferencesNonsegmented();
            // The segmented limit applies only when the remote device can transmit segmented
            // replies; otherwise the non-segmented limit bounds each request.
            if (rd.getSegmentationSupported().hasTransmitSegmentation())
                maxRef = ld.getMaxReadMultipleReferencesSegmented();

            // Each partition holds at most maxRef references and becomes one request.
            List<PropertyReferences> partitions = propertyReferences.getPropertiesPartitioned(maxRef);
            for (final PropertyReferences partition : partitions) {
                // Populate the request.
                Map<ObjectIdentifier, List<PropertyReference>> properties = partition.getProperties();
                List<ReadAccessSpecification> specs = new ArrayList<ReadAccessSpecification>();
                for (ObjectIdentifier oid : properties.keySet()) {
                    // One access specification per object, listing all of that object's references
                    // in this partition.
                    specs.add(new ReadAccessSpecification(oid, new SequenceOf<PropertyReference>(properties.get(oid))));
                }
                ReadPropertyMultipleRequest request = new ReadPropertyMultipleRequest(new SequenceOf<ReadAccessSpecification>(
                        specs));

                // Send the request
                try {
                    // The cast assumes the device answers ReadPropertyMultiple with its matching
                    // acknowledgement.
                    ReadPropertyMultipleAck ack = (ReadPropertyMultipleAck) ld.send(rd, request);

                    // Process the results
                    List<ReadAccessResult> results = ack.getListOfReadAccessResults().getValues();
                    for (ReadAccessResult objectResult : results) {
                        ObjectIdentifier oid = objectResult.getObjectIdentifier();
                        // Each datum is either the value or the error reported for that property.
                        // Both are stored, so later steps can drop the errors.
                        for (ReadAccessResult.Result result : objectResult.getListOfResults().getValues())
                            propertyValues.add(oid, result.getPropertyIdentifier(), result.getPropertyArrayIndex(),
                                    result.getReadResult().getDatum());
                    }
                } catch (BACnetException e) {
                    // A failure loses only its own partition, which is then retried reference by
                    // reference. Values already gathered from earlier partitions stay in
                    // propertyValues.
                    LOGGER.debug("ReadPropertyMultipleRequest failed, trying to send requests one at a time", e);
                    sendOneAtATime(ld, rd, propertyValues, partition);
                }
            }
        } else {
            //
            // Read one property at a time.
            //
            sendOneAtATime(ld, rd, propertyValues, propertyReferences);
        }

        return propertyValues;
    }

    // Sends one ReadProperty per reference and adds each result to the given propertyValues, so it
    // can serve a whole read as well as refill a failed partition.
    public static void sendOneAtATime(LocalDevice ld, RemoteDevice rd,
                                      PropertyValues propertyValues, PropertyReferences partition) throws BACnetException {
        Map<ObjectIdentifier, List<PropertyReference>> properties = partition.getProperties();
        for (ObjectIdentifier oid : properties.keySet()) {
            List<PropertyReference> refList = properties.get(oid);
            for (PropertyReference ref : refList) {
                ReadPropertyRequest request = new ReadPropertyRequest(oid, ref.getPropertyIdentifier(),
                        ref.getPropertyArrayIndex());

                try {
                    ReadPropertyAck ack = (ReadPropertyAck) ld.send(rd, request);
                    // Stores the property identifier and array index as the acknowledgement
                    // returns them.
                    propertyValues.add(oid, ack.getPropertyIdentifier(), ack.getPropertyArrayIndex(), ack.getValue());
                } catch (ErrorAPDUException e) {
                    // A device-side error becomes the stored value for that reference;
                    // createTableFormatFromProperty later turns it into no variable.
                    propertyValues.add(oid, ref.getPropertyIdentifier(), ref.getPropertyArrayIndex(),
                            e.getBACnetError());
                } catch (Exception e) {
                    // Any other failure is logged and the reference is left out, and the loop goes
                    // on with the next one.
                    LOGGER.error("Unexpected error while reading property: '" + ref.getPropertyIdentifier() +
                            "' of an object: '" + oid + "'" + " of a device: " + rd + ", name=" + rd.getName(), e);
                }
            }
        }
    }

    // Index 3 of the encoded name is the property code; "<name>_2_7_40" gives property 40. This
    // relies on the layout produced by propertyEncodedName.
    public static PropertyIdentifier pid(String variableName) {
        String[] strings = variableName.split(SPACER);
        return new PropertyIdentifier(Integer.valueOf(strings[3]));
    }

    // Indices 1 and 2 hold the object type code and the instance number; "<name>_2_7_40" gives
    // type 2, instance 7.
    public static ObjectIdentifier oid(String variableName) {
        String[] strings = variableName.split(SPACER);
        return new ObjectIdentifier(new ObjectType(Integer.valueOf(strings[1])), Integer.valueOf(strings[2]));
    }

    // Type groups are keyed by the type's numeric code as a string, and this linear search keeps
    // one group per code as long as groups are added only here. A new group is appended with the
    // type's text as its description and returned so callers can add children.
    public static DeviceAssetDefinition getOrAddTypeGroup(LinkedList<DeviceAssetDefinition> groups,
                                                          ObjectType objectType) {
        String objectTypeCode = String.valueOf(objectType.intValue());
        for (DeviceAssetDefinition group : groups)
            if (group.getId().equals(objectTypeCode))
                return group;
        String description = objectType.toString();
        DeviceAssetDefinition groupDef = new DeviceAssetDefinition(objectTypeCode, description);

        groups.add(groupDef);
        return groupDef;
    }

    // Collects the objects whose type group and instance group are both enabled, in group order
    // and then child order. Enabled instances under a disabled type are skipped.
    public static List<ObjectIdentifier> enabledObjects(List<DeviceAssetDefinition> groups) {
        List<ObjectIdentifier> enabledObjectsIds = new ArrayList<ObjectIdentifier>();

        for (DeviceAssetDefinition gType : groups) {
            if (gType.isEnabled() && !gType.getChildren().isEmpty()) {
                for (DeviceAssetDefinition gInstance : gType.getChildren()) {
                    if (gInstance.isEnabled()) {
                        // Group ids must be numeric strings holding the type code and the instance
                        // number, as getOrAddTypeGroup creates for types; any other id throws
                        // NumberFormatException.
                        enabledObjectsIds.add(new ObjectIdentifier(new ObjectType(Integer.valueOf(gType.getId())),
                                Integer.valueOf(gInstance.getId())));
                    }
                }
            }
        }

        return enabledObjectsIds;
    }

    // Duplicates by equals are ignored. When a converter for class A is already listed, one for a
    // subclass B of A is inserted at A's index, ahead of it, while one for an unrelated class is
    // appended.
    private static void register(DriverFormatConverter converter) {
        if (!CONVERTERS.contains(converter)) {
            // insert before the first converter handling a superclass, so more specific converters are found first
            int i = 0;
            for (DriverFormatConverter fc : CONVERTERS) {
                if (fc.getValueClass().isAssignableFrom(converter.getValueClass())) break;
                i++;
            }
            CONVERTERS.add(i, converter);
        }
    }

}
