// Stand-in for the device-driver host: see README.
package com.renretec.aggregate.common.datatable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/** Records of one format, none at first. */
public class DataTable implements Iterable<DataRecord> {
    private final TableFormat format;
    private final List<DataRecord> records = new ArrayList<>();

    public DataTable(TableFormat format) {
        this.format = format;
    }

    public TableFormat getFormat() {
        return format;
    }

    public void addRecord(DataRecord record) {
        if (records.size() == format.maxRecords)
            throw new IllegalStateException("At most " + format.maxRecords + " records");
        records.add(record);
    }

    public DataRecord rec() {
        return records.get(0);
    }

    public int getRecordCount() {
        return records.size();
    }

    @Override
    public String toString() {
        return records.toString();
    }

    @Override
    public Iterator<DataRecord> iterator() {
        return records.iterator();
    }
}
