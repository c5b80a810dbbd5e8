/*
 * Converts a bacnet4j AccumulatorRecord to a one-record table and back. The timestamp and status
 * are stored as nested tables through FCDateTime and FCEnumerated and the two counters as longs,
 * while formatFor returns the same static FORMAT whatever it is given.
 */
package com.renretec.linkserver.plugin.device.bacnet.converting;

import com.serotonin.bacnet4j.type.constructed.AccumulatorRecord;
import com.serotonin.bacnet4j.type.constructed.DateTime;
import com.serotonin.bacnet4j.type.primitive.UnsignedInteger;
import com.renretec.aggregate.common.datatable.DataRecord;
import com.renretec.aggregate.common.datatable.DataTable;
import com.renretec.aggregate.common.datatable.TableFormat;

public class FCAccumulatorRecord extends BacnetFormatConverter<AccumulatorRecord> {

    public final static String V_ACCUMULATED_VALUE = "accumulatedValue";
    public final static String V_ACCUMULATOR_STATUS = "accumulatorStatus";
    public final static String V_PRESENT_VALUE = "presentValue";
    public final static String V_TIMESTAMP = "timestamp";

    /**
     * Built before FORMAT and the static block, which both use it as the nested table format for
     * the status field.
     */
    public final static TableFormat FORMAT_ACCUMULATOR_STATUS = FCEnumerated.INSTANCE
            .formatFor(AccumulatorRecord.AccumulatorStatus.class, V_ACCUMULATOR_STATUS, desc(V_ACCUMULATOR_STATUS));

    public static TableFormat FORMAT = new TableFormat(1, 1);

    static {
        // Nested 'T' fields take a default table: a DateTime built from 0L for the timestamp and
        // the normal status for accumulatorStatus.
        FORMAT.addField('T', V_TIMESTAMP, desc(V_TIMESTAMP),
                FCDateTime.INSTANCE.toTable(new DateTime(0L))
        );
        FORMAT.addField('L', V_PRESENT_VALUE, desc(V_PRESENT_VALUE));
        FORMAT.addField('L', V_ACCUMULATED_VALUE, desc(V_ACCUMULATED_VALUE));
        FORMAT.addField('T', V_ACCUMULATOR_STATUS, desc(V_ACCUMULATOR_STATUS),
                FCEnumerated.INSTANCE.toTable(AccumulatorRecord.AccumulatorStatus.normal, FORMAT_ACCUMULATOR_STATUS)
        );
    }

    /**
     * Declared after the static block, so FORMAT is fully filled before this instance exists;
     * static initializers run in textual order.
     */
    public static final FCAccumulatorRecord INSTANCE = new FCAccumulatorRecord();

    public FCAccumulatorRecord() {
        super(AccumulatorRecord.class);
    }

    @Override
    public TableFormat formatFor(Class<? extends AccumulatorRecord> encodableClass, String name, String description) {
        // always return same format
        return FORMAT;
    }

    @Override
    public DataTable toTable(AccumulatorRecord value, TableFormat format) {
        DataRecord rec = new DataRecord(format);
        rec.setValue(V_TIMESTAMP, FCDateTime.INSTANCE.toTable(value.getTimestamp()));
        // Unsigned values are stored as longs and rebuilt with new UnsignedInteger(long) in
        // toBean, so a present value of 42 round-trips as 42L.
        rec.setValue(V_PRESENT_VALUE, value.getPresentValue().longValue());
        rec.setValue(V_ACCUMULATED_VALUE, value.getAccumulatedValue().longValue());
        rec.setValue(V_ACCUMULATOR_STATUS,
                FCEnumerated.INSTANCE.toTable(value.getAccumulatorStatus(), FORMAT_ACCUMULATOR_STATUS)
        );
        return rec.wrap();
    }

    @Override
    public AccumulatorRecord toBean(DataTable table) {
        // Only the first record is read, and the cast assumes the status table decodes to an
        // AccumulatorStatus.
        DataRecord rec = table.rec();
        return new AccumulatorRecord(
            FCDateTime.INSTANCE.toBean(rec.getDataTable(V_TIMESTAMP)),
            new UnsignedInteger(rec.getLong(V_PRESENT_VALUE)),
            new UnsignedInteger(rec.getLong(V_ACCUMULATED_VALUE)),
            (AccumulatorRecord.AccumulatorStatus) FCEnumerated.INSTANCE.toBean(rec.getDataTable(V_ACCUMULATOR_STATUS))

        );
    }
}
