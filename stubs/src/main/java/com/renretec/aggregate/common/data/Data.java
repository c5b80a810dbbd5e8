// Stand-in for the device-driver host: see README.
package com.renretec.aggregate.common.data;

/** Bytes held in a table field. */
public class Data {
    private final byte[] data;

    public Data(byte[] data) {
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }
}
