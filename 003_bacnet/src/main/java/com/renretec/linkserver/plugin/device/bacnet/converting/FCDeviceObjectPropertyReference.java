/*
 * Converts a DeviceObjectPropertyReference into a one-row table holding the object identifier,
 * property identifier, optional array index and device identifier, and back again. The identifiers
 * go through FCObjectIdentifier and the property through FCEnumerated, each stored as a nested
 * table. The array index is a plain long. Every class shares the one FORMAT.
 */
package com.renretec.linkserver.plugin.device.bacnet.converting;

import com.serotonin.bacnet4j.type.constructed.DeviceObjectPropertyReference;
import com.serotonin.bacnet4j.type.enumerated.PropertyIdentifier;
import com.serotonin.bacnet4j.type.primitive.UnsignedInteger;
import com.renretec.aggregate.common.datatable.DataRecord;
import com.renretec.aggregate.common.datatable.DataTable;
import com.renretec.aggregate.common.datatable.TableFormat;

public class FCDeviceObjectPropertyReference extends BacnetFormatConverter<DeviceObjectPropertyReference> {
  public static final String V_DEVICE_IDENTIFIER = "deviceIdentifier";
  public static final String V_OBJECT_IDENTIFIER = "objectIdentifier";
  public static final String V_PROPERTY_ARRAY_INDEX = "propertyArrayIndex";

  public static TableFormat FORMAT = new TableFormat(1, 1);
  public static final FCDeviceObjectPropertyReference INSTANCE;

  static {
    // Fields are listed as object, property, index, device, which is not the constructor order
    // used in toBean. Both methods look fields up by name, so the two orders need not match.
    FORMAT.addField('T', V_OBJECT_IDENTIFIER, desc(V_OBJECT_IDENTIFIER), FCObjectIdentifier.DEF_TABLE);
    // The property field reuses FCEnumerated's property-identifier default, which is built from
    // objectName.
    FORMAT.addField('T', FCEnumerated.V_PROPERTY_IDENTIFIER, desc(FCEnumerated.V_PROPERTY_IDENTIFIER), FCEnumerated.DEF_PROPERTY_IDENTIFIER);
    FORMAT.addField('L', V_PROPERTY_ARRAY_INDEX, desc(V_PROPERTY_ARRAY_INDEX), null, true);
    FORMAT.addField('T', V_DEVICE_IDENTIFIER, desc(V_DEVICE_IDENTIFIER), FCObjectIdentifier.DEF_TABLE);
    INSTANCE = new FCDeviceObjectPropertyReference();
  }

  public FCDeviceObjectPropertyReference() {
    super(DeviceObjectPropertyReference.class);
  }

  @Override
  public TableFormat formatFor(
          Class<? extends DeviceObjectPropertyReference> encodableClass,
          String name,
          String description
  ) {
    return FORMAT;
  }

  @Override
  public DataTable toTable(DeviceObjectPropertyReference value, TableFormat format) {
    DataRecord rec = new DataRecord(format);
    rec.setValue(V_OBJECT_IDENTIFIER,
            FCObjectIdentifier.INSTANCE.toTable(value.getObjectIdentifier()));
    rec.setValue(FCEnumerated.V_PROPERTY_IDENTIFIER,
            FCEnumerated.INSTANCE.toTable(value.getPropertyIdentifier(), FCEnumerated.FORMAT_PROPERTY_IDENTIFIER));
    // The array index is optional and may be absent
    UnsignedInteger arrayIndex = value.getPropertyArrayIndex();
    // For example, an index of 3 is stored as 3L, and an absent index is stored as null.
    rec.setValue(V_PROPERTY_ARRAY_INDEX, arrayIndex == null ? null : Long.valueOf(arrayIndex.longValue()));
    rec.setValue(V_DEVICE_IDENTIFIER, FCObjectIdentifier.INSTANCE.toTable(value.getDeviceIdentifier()));
    return rec.wrap();
  }

  @Override
  public DeviceObjectPropertyReference toBean(DataTable table) {
    DataRecord rec = table.rec();
    // A null long means there is no index, and null is passed to the constructor. Otherwise a
    // value such as 3 becomes UnsignedInteger 3.
    Long arrayIndex = rec.getLong(V_PROPERTY_ARRAY_INDEX);
    return new DeviceObjectPropertyReference(
            FCObjectIdentifier.INSTANCE.toBean(rec.getDataTable(V_OBJECT_IDENTIFIER)),
            (PropertyIdentifier) FCEnumerated.INSTANCE.toBean(rec.getDataTable(FCEnumerated.V_PROPERTY_IDENTIFIER)),
            arrayIndex == null ? null : new UnsignedInteger(arrayIndex.longValue()),
            FCObjectIdentifier.INSTANCE.toBean(rec.getDataTable(V_DEVICE_IDENTIFIER))
    );
  }
}
