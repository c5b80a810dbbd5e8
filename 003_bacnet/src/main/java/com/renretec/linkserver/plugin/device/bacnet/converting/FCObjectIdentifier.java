/*
 * Converts an ObjectIdentifier to one record holding the object type as a nested enumerated table,
 * built by FCEnumerated with FORMAT_OBJECT_TYPE, and the instance number as an integer. toBean
 * casts the enumerated bean back to ObjectType and reads field 1 as the instance.
 */
package com.renretec.linkserver.plugin.device.bacnet.converting;

import com.serotonin.bacnet4j.type.enumerated.ObjectType;
import com.serotonin.bacnet4j.type.primitive.ObjectIdentifier;
import com.renretec.aggregate.common.datatable.DataTable;
import com.renretec.aggregate.common.datatable.TableFormat;

public class FCObjectIdentifier extends FCFields<ObjectIdentifier> {
  public static final TableFormat FORMAT_OBJECT_TYPE = FCEnumerated.INSTANCE.formatFor(ObjectType.class, "objectType",
          desc("objectType"));
  public static final TableFormat FORMAT = new TableFormat(1, 1)
          .addField('T', "objectType", desc("objectType"),
                  FCEnumerated.INSTANCE.toTable(ObjectType.device, FORMAT_OBJECT_TYPE))
          .addField('I', "instanceNumber", desc("instanceNumber"));
  /**
   * INSTANCE must stay declared after FORMAT and before DEF_TABLE. The constructor reads FORMAT,
   * and DEF_TABLE calls INSTANCE during class initialisation.
   */
  public static final FCObjectIdentifier INSTANCE = new FCObjectIdentifier();
  /** Device 0, the default of object identifier fields. */
  public static final DataTable DEF_TABLE = INSTANCE.toTable(new ObjectIdentifier(ObjectType.device, 0));

  public FCObjectIdentifier() {
    super(ObjectIdentifier.class, FORMAT,
            v -> new Object[]{FCEnumerated.INSTANCE.toTable(v.getObjectType(), FORMAT_OBJECT_TYPE),
                    v.getInstanceNumber()},
            r -> new ObjectIdentifier((ObjectType) FCEnumerated.INSTANCE.toBean(r.getDataTable(0)), r.getInt(1)));
  }
}
