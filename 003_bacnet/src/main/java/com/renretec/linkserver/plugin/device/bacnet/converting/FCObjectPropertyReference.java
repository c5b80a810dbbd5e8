/*
 * Converts an ObjectPropertyReference to one record: a nested object identifier, a nested property
 * identifier and a nullable array index.
 */
package com.renretec.linkserver.plugin.device.bacnet.converting;

import com.serotonin.bacnet4j.type.constructed.ObjectPropertyReference;
import com.renretec.aggregate.common.datatable.TableFormat;

public class FCObjectPropertyReference extends FCFields<ObjectPropertyReference> {
  /**
   * The object identifier is added first, and addFields appends the property identifier and index
   * after it. This gives indices 0, 1 and 2, as read in the constructor.
   */
  public static final TableFormat FORMAT = FCPropertyReference.addFields(new TableFormat(1, 1)
          .addField('T', "objectIdentifier", desc("objectIdentifier"), FCObjectIdentifier.DEF_TABLE));
  public static final FCObjectPropertyReference INSTANCE = new FCObjectPropertyReference();

  public FCObjectPropertyReference() {
    super(ObjectPropertyReference.class, FORMAT,
            v -> new Object[]{FCObjectIdentifier.INSTANCE.toTable(v.getObjectIdentifier()),
                    FCPropertyReference.pid(v.getPropertyIdentifier()),
                    FCPropertyReference.index(v.getPropertyArrayIndex())},
            r -> new ObjectPropertyReference(FCObjectIdentifier.INSTANCE.toBean(r.getDataTable(0)),
                    FCPropertyReference.pid(r.getDataTable(1)), FCPropertyReference.index(r.getLong(2))));
  }
}
