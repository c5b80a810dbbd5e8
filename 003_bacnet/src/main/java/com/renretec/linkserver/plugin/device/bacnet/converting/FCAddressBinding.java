/*
 * Converts an AddressBinding, which pairs a device object identifier with a device address, into a
 * one-row table of two nested tables, and back again. Each half is handed to the
 * FCObjectIdentifier or FCAddress singleton, so the nested layouts and field names come from those
 * converters.
 */
package com.renretec.linkserver.plugin.device.bacnet.converting;

import com.serotonin.bacnet4j.type.constructed.Address;
import com.serotonin.bacnet4j.type.constructed.AddressBinding;
import com.renretec.aggregate.common.datatable.DataRecord;
import com.renretec.aggregate.common.datatable.DataTable;
import com.renretec.aggregate.common.datatable.FieldFormat;
import com.renretec.aggregate.common.datatable.TableFormat;

public class FCAddressBinding extends BacnetFormatConverter<AddressBinding> {
  public static final String V_OBJECT_IDENTIFIER = "objectIdentifier";
  public static final String V_ADDRESS = "address";

  public static final TableFormat FORMAT = new TableFormat(1, 1);
  public static final FCAddressBinding INSTANCE;

  static {
    // Builds a default Address from the bytes 127, 0, 0, 1 and port 0xBAC0. FCAddress turns it
    // into a table, and that table becomes the default value of the address field.
    byte[] addressBytes = new byte[4];
    addressBytes[0] = 127;
    addressBytes[3] = 1;

    Address defAddress = new Address(addressBytes, 0xBAC0);

    FORMAT.addField(FieldFormat.create(V_OBJECT_IDENTIFIER, 'T', desc(V_OBJECT_IDENTIFIER), FCObjectIdentifier.DEF_TABLE));
    FORMAT.addField(FieldFormat.create(V_ADDRESS, 'T', desc(V_ADDRESS), FCAddress.INSTANCE.toTable(defAddress)));
    // The row name is the description of each nested table, joined by " - ".
    FORMAT.setNamingExpression("description({" + V_OBJECT_IDENTIFIER + "}) + ' - ' + description({" + V_ADDRESS + "})");
    INSTANCE = new FCAddressBinding();
  }

  public FCAddressBinding() {
    super(AddressBinding.class);
  }

  @Override
  public TableFormat formatFor(Class<? extends AddressBinding> encodableClass, String name, String description) {
    return FORMAT;
  }

  @Override
  public DataTable toTable(AddressBinding value, TableFormat format) {
    DataRecord rec = new DataRecord(format);
    rec.setValue(V_OBJECT_IDENTIFIER, FCObjectIdentifier.INSTANCE.toTable(value.getDeviceObjectIdentifier()));
    rec.setValue(V_ADDRESS, FCAddress.INSTANCE.toTable(value.getDeviceAddress()));
    return rec.wrap();
  }

  @Override
  public AddressBinding toBean(DataTable table) {
    DataRecord rec = table.rec();
    // Each nested table is read by its field name and passed back to the converter that wrote it.
    return new AddressBinding(
            FCObjectIdentifier.INSTANCE.toBean(rec.getDataTable(V_OBJECT_IDENTIFIER)),
            FCAddress.INSTANCE.toBean(rec.getDataTable(V_ADDRESS))
    );
  }
}
