/* Stand-in for the BACnet stack: see README. */
package com.serotonin.bacnet4j.type.constructed;

import com.serotonin.bacnet4j.exception.BACnetException;

import org.ixrotor.bacnet4j.util.ByteQueue;

/**
 * The commands of one action of a command object, framed in [0].
 */
public class ActionList extends BaseType {
    private final SequenceOf<ActionCommand> action;

    public ActionList(SequenceOf<ActionCommand> action) {
        this.action = action;
    }

    public ActionList(ByteQueue queue) throws BACnetException {
        action = readSequenceOf(queue, ActionCommand.class, 0);
    }

    public SequenceOf<ActionCommand> getAction() {
        return action;
    }

    @Override
    public void write(ByteQueue queue) {
        write(queue, action, 0);
    }
}
