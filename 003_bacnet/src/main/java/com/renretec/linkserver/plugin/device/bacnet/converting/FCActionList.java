/*
 * Converts a bacnet4j ActionList to a multi-record table with one record per ActionCommand,
 * delegating each record to FCActionCommand in both directions and keeping the list order.
 */
package com.renretec.linkserver.plugin.device.bacnet.converting;

import com.serotonin.bacnet4j.type.constructed.ActionCommand;
import com.serotonin.bacnet4j.type.constructed.ActionList;
import com.serotonin.bacnet4j.type.constructed.SequenceOf;
import com.renretec.aggregate.common.datatable.DataRecord;
import com.renretec.aggregate.common.datatable.DataTable;
import com.renretec.aggregate.common.datatable.TableFormat;

import java.util.ArrayList;
import java.util.List;

public class FCActionList extends BacnetFormatConverter<ActionList> {

    /**
     * Clone of the command format with its record-count bounds reset, so one table can hold a
     * record for each action.
     */
    public static TableFormat FORMAT = FCActionCommand.FORMAT.clone().resetAllowedRecords();

    public static final FCActionList INSTANCE = new FCActionList();

    public FCActionList() {
        super(ActionList.class);
    }

    @Override
    public TableFormat formatFor(Class<? extends ActionList> encodableClass, String name, String description) {
        // always return same format
        return FORMAT;
    }

    @Override
    public DataTable toTable(ActionList value, TableFormat format) {
        DataTable table = new DataTable(format);
        for (ActionCommand actionCommand : value.getAction()) {
            // Each command is converted with the list format, whose fields match
            // FCActionCommand.FORMAT, and only its single record is kept; an empty action list
            // gives an empty table.
            DataTable dataTable = FCActionCommand.INSTANCE.toTable(actionCommand, format);
            table.addRecord(dataTable.rec());
        }
        return table;
    }

    @Override
    public ActionList toBean(DataTable table) {
        List<ActionCommand> listOfActions = new ArrayList<>(table.getRecordCount());
        for (DataRecord rec : table) {
            // Each record is wrapped into its own one-record table because FCActionCommand.toBean
            // reads table.rec().
            ActionCommand actionCommand = FCActionCommand.INSTANCE.toBean(rec.wrap());
            listOfActions.add(actionCommand);
        }
        return new ActionList(new SequenceOf<>(listOfActions));
    }
}
