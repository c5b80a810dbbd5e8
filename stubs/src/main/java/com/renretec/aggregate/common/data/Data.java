// Stand-in for the device-driver host: see README.
package com.renretec.aggregate.common.data;

import java.util.HexFormat;

/** Bytes held in a table field. */
public class Data {
    private final byte[] data;

    public Data(byte[] data) {
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }

    @Override
    public String toString() {
        return HexFormat.of().formatHex(data);
    }
}
