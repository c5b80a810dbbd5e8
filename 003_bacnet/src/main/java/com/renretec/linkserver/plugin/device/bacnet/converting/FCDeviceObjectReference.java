/*
 * Converts a DeviceObjectReference to one record of two nested object identifier tables, device
 * first and object second, both made and read by FCObjectIdentifier. The device field is nullable
 * and has no default, while the object field defaults to device 0.
 */
package com.renretec.linkserver.plugin.device.bacnet.converting;

import com.serotonin.bacnet4j.type.constructed.DeviceObjectReference;
import com.serotonin.bacnet4j.type.primitive.ObjectIdentifier;
import com.renretec.aggregate.common.datatable.DataTable;
import com.renretec.aggregate.common.datatable.TableFormat;

public class FCDeviceObjectReference extends FCFields<DeviceObjectReference> {
  // The device is null where the object is in the local one.
  public static final TableFormat FORMAT = new TableFormat(1, 1)
          .addField('T', "deviceIdentifier", desc("deviceIdentifier"), null, true)
          .addField('T', "objectIdentifier", desc("objectIdentifier"), FCObjectIdentifier.DEF_TABLE);
  public static final FCDeviceObjectReference INSTANCE = new FCDeviceObjectReference();

  public FCDeviceObjectReference() {
    super(DeviceObjectReference.class, FORMAT,
            v -> new Object[]{table(v.getDeviceIdentifier()), table(v.getObjectIdentifier())},
            r -> new DeviceObjectReference(bean(r.getDataTable(0)), bean(r.getDataTable(1))));
  }

  /**
   * Null in gives null out, matching the nullable deviceIdentifier field; bean below maps a null
   * table back to a null identifier the same way.
   */
  private static DataTable table(ObjectIdentifier oid) {
    return oid == null ? null : FCObjectIdentifier.INSTANCE.toTable(oid);
  }

  private static ObjectIdentifier bean(DataTable table) {
    return table == null ? null : FCObjectIdentifier.INSTANCE.toBean(table);
  }
}
