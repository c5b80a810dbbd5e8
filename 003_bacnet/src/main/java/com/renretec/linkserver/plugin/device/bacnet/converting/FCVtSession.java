/*
 * Converts a BACnet VtSession to a one-record data table holding both session ids as integers and
 * the remote address as a nested table, and converts such a table back. The static block builds
 * the shared FORMAT once; the address field's default value is FCAddress's table for a fixed
 * address. toTable and toBean are inverses, and both hand the address to FCAddress.
 */
package com.renretec.linkserver.plugin.device.bacnet.converting;

import com.serotonin.bacnet4j.Network;
import com.serotonin.bacnet4j.type.constructed.Address;
import com.serotonin.bacnet4j.type.constructed.VtSession;
import com.serotonin.bacnet4j.type.primitive.UnsignedInteger;
import com.renretec.aggregate.common.datatable.DataRecord;
import com.renretec.aggregate.common.datatable.DataTable;
import com.renretec.aggregate.common.datatable.TableFormat;

public class FCVtSession extends BacnetFormatConverter<VtSession> {

  public static final String V_LOCAL_VT_SESSION_ID = "localVtSessionId";
  public static final String V_REMOTE_VT_SESSION_ID = "remoteVtSessionId";
  public static final String V_REMOTE_VT_ADDRESS = "remoteVtAddress";
  /**
   * Shared by every instance and returned by formatFor whatever class, name or description is
   * passed.
   */
  public static TableFormat FORMAT;

  static {
    FORMAT = new TableFormat(1, 1);
    Address address = new Address(new Network(0, "127.0.0.1"), new byte[4], 47808);
    FORMAT.addField('I', V_LOCAL_VT_SESSION_ID, desc(V_LOCAL_VT_SESSION_ID));
    FORMAT.addField('I', V_REMOTE_VT_SESSION_ID, desc(V_REMOTE_VT_SESSION_ID));
    FORMAT.addField('T', V_REMOTE_VT_ADDRESS, desc(V_REMOTE_VT_ADDRESS), FCAddress.INSTANCE.toTable(address));

  }

  /**
   * Static initializers run in textual order, so FORMAT is complete before this instance is
   * constructed.
   */
  public static final FCVtSession INSTANCE = new FCVtSession();

  public FCVtSession() {
    super(VtSession.class);
  }

  @Override
  public TableFormat formatFor(Class<? extends VtSession> encodableClass, String name, String description) {
    return FCVtSession.FORMAT;
  }

  @Override
  public DataTable toTable(VtSession value, TableFormat format) {

    DataRecord rec = new DataRecord(format);

    rec.setValue(V_LOCAL_VT_SESSION_ID, value.getLocalVtSessionId().intValue());
    rec.setValue(V_REMOTE_VT_SESSION_ID, value.getRemoteVtSessionId().intValue());
    rec.setValue(V_REMOTE_VT_ADDRESS, FCAddress.INSTANCE.toTable(value.getRemoteVtAddress()));

    return rec.wrap();
  }

  @Override
  public VtSession toBean(DataTable table) {

    // Only the first record is read, matching the single record toTable writes.
    DataRecord rec = table.rec();
    return new VtSession(new UnsignedInteger(rec.getInt(V_LOCAL_VT_SESSION_ID)), new UnsignedInteger(rec.getInt(V_REMOTE_VT_SESSION_ID)), FCAddress.INSTANCE.toBean(rec.getDataTable(V_REMOTE_VT_ADDRESS)));
  }

}
