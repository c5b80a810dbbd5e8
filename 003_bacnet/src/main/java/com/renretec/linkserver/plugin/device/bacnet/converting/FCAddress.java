/*
 * Converts a BACnet Address into a one-row table of network number, IP text and port, and back
 * into an Address. Every Address class gets the same shared FORMAT, and toBean reads back the
 * three fields that toTable writes.
 */
package com.renretec.linkserver.plugin.device.bacnet.converting;

import com.serotonin.bacnet4j.Network;
import com.serotonin.bacnet4j.type.constructed.Address;
import com.serotonin.util.IpAddressUtils;
import com.renretec.aggregate.common.datatable.DataRecord;
import com.renretec.aggregate.common.datatable.DataTable;
import com.renretec.aggregate.common.datatable.FieldFormat;
import com.renretec.aggregate.common.datatable.TableFormat;

public class FCAddress extends BacnetFormatConverter<Address> {
  public static final String V_NETWORK_NUMBER = "networkNumber";
  public static final String V_INET_ADDRESS = "inetAddress";
  public static final String V_PORT = "port";

  public static TableFormat FORMAT = new TableFormat(1, 1);
  public static final String IP_STUB = "127.0.0.1";
  public static final FCAddress INSTANCE;

  static {
    FORMAT.addField('I', V_NETWORK_NUMBER, desc(V_NETWORK_NUMBER));
    FORMAT.addField(FieldFormat.create(V_INET_ADDRESS, 'S', desc(V_INET_ADDRESS)).setEditor("ip"));
    FORMAT.addField('I', V_PORT, desc(V_PORT));
    FORMAT.setNamingExpression("{" + V_NETWORK_NUMBER + "} + ' ' + {" + V_INET_ADDRESS + "} + ':' + {" + V_PORT + "}");
    INSTANCE = new FCAddress();
  }

  public FCAddress() {
    super(Address.class);
  }

  @Override
  public TableFormat formatFor(Class<? extends Address> encodableClass, String name, String description) {
    return FORMAT;
  }

  @Override
  public DataTable toTable(Address value, TableFormat format) {
    DataRecord rec = new DataRecord(format);
    rec.setValue(V_NETWORK_NUMBER, value.getNetworkNumber().intValue());
    // The address is stored as the text from toIpString, and toBean parses that text back with
    // IpAddressUtils.toIpAddress.
    rec.setValue(V_INET_ADDRESS, value.toIpString());
    rec.setValue(V_PORT, value.getPort());
    return rec.wrap();
  }

  @Override
  public Address toBean(DataTable table) {
    DataRecord rec = table.rec();
    // The Network is always built with IP_STUB and not with any value from the table, so only its
    // number carries over.
    return new Address(new Network(rec.getInt(V_NETWORK_NUMBER), IP_STUB), IpAddressUtils.toIpAddress(rec.getString(V_INET_ADDRESS)), rec.getInt(V_PORT));
  }
}
