/*
 * Round-trip tests of EventParameter decoding and encoding. For each choice id, it decodes one
 * shared body wrapped in that id's opening and closing tags. It then checks the decoded class,
 * checks that write reproduces the exact bytes, and checks that decoding the written bytes gives
 * an equal parameter. Ids 6, 7 and 12 must instead fail with error class property and code
 * invalidParameterDataType.
 */
package com.serotonin.bacnet4j.type.eventParameter;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.serotonin.bacnet4j.exception.BACnetErrorException;
import com.serotonin.bacnet4j.type.enumerated.ErrorClass;
import com.serotonin.bacnet4j.type.enumerated.ErrorCode;

import org.ixrotor.bacnet4j.util.ByteQueue;
import org.junit.Test;

public class EventParameterTest {
    /**
     * An opening tag of the id, [0] 30, [1] { [1] 0.5 }, the closing tag.
     */
    private static ByteQueue encoded(int id) {
        ByteQueue queue = new ByteQueue();
        // The tag number sits in the high nibble and 0x0E in the low nibble marks an opening tag,
        // so id 3 gives 0x3E and id 12 gives 0xCE. The closing byte on 224 uses 0x0F the same way.
        queue.push(id << 4 | 0x0E);
        queue.push(new byte[] { 0x09, 30, 0x1E, 0x1C, 0x3F, 0, 0, 0, 0x1F });
        queue.push(id << 4 | 0x0F);
        return queue;
    }

    @Test
    public void eachBodyReadsBackWhatWriteWrote() throws Exception {
        // The index is the choice id. The nulls at 6 and 7 are skipped here because the second
        // test expects those ids to fail.
        Class<?>[] types = { ChangeOfBitString.class, ChangeOfState.class, ChangeOfValue.class, CommandFailure.class,
                FloatingLimit.class, OutOfRange.class, null, null, ChangeOfLifeSafety.class, Extended.class,
                BufferReady.class, UnsignedRange.class };
        for (int id = 0; id < types.length; id++) {
            if (types[id] == null)
                continue;
            // A fresh queue is built for each id, because decoding consumes the bytes it reads.
            EventParameter parameter = EventParameter.createEventParameter(encoded(id));
            assertEquals(types[id], parameter.getClass());
            ByteQueue written = new ByteQueue();
            parameter.write(written);
            // peekAll leaves written intact, so the same bytes can be decoded again on the next
            // line.
            assertArrayEquals(encoded(id).popAll(), written.peekAll());
            assertEquals(parameter, EventParameter.createEventParameter(written));
        }
    }

    @Test
    public void ids6And7AndAbove11AreAnInvalidDataType() throws Exception {
        // 12 is one past the last id listed in the types array.
        for (int id : new int[] { 6, 7, 12 }) {
            try {
                EventParameter.createEventParameter(encoded(id));
                fail();
            }
            catch (BACnetErrorException e) {
                assertEquals(ErrorClass.property, e.getError().getErrorClass());
                assertEquals(ErrorCode.invalidParameterDataType, e.getError().getErrorCode());
            }
        }
    }
}
