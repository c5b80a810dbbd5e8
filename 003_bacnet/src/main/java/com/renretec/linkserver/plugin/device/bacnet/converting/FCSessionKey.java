/*
 * Converts a SessionKey to one record holding the key bytes as a binary Data field and the peer
 * address as a nested table made and read by FCAddress. toBean wraps the bytes in an OctetString
 * and rebuilds the address from field 1.
 */
package com.renretec.linkserver.plugin.device.bacnet.converting;

import com.serotonin.bacnet4j.type.constructed.Address;
import com.serotonin.bacnet4j.type.constructed.SessionKey;
import com.serotonin.bacnet4j.type.primitive.OctetString;
import com.renretec.aggregate.common.data.Data;
import com.renretec.aggregate.common.datatable.TableFormat;

public class FCSessionKey extends FCFields<SessionKey> {
  // A sample address for the default table.
  public static final TableFormat FORMAT = new TableFormat(1, 1).addField('A', "sessionKey", desc("sessionKey"))
          .addField('T', "peerAddress", desc("peerAddress"),
                  FCAddress.INSTANCE.toTable(new Address(new byte[]{127, 0, 0, 1}, 0xBAC0)));
  public static final FCSessionKey INSTANCE = new FCSessionKey();

  public FCSessionKey() {
    // The field order, key then address, fixes indices 0 and 1 on both sides; changing the format
    // order breaks the reads here.
    super(SessionKey.class, FORMAT,
            v -> new Object[]{new Data(v.getSessionKey().getBytes()), FCAddress.INSTANCE.toTable(v.getPeerAddress())},
            r -> new SessionKey(new OctetString(r.getData(0).getData()), FCAddress.INSTANCE.toBean(r.getDataTable(1))));
  }
}
