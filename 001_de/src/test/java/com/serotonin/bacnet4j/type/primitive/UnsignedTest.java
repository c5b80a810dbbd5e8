/*
 * Checks that Unsigned8 and Unsigned16 accept their maxima, 255 and 65535, and reject the next
 * value with an IllegalArgumentException whose message states the limit.
 */
package com.serotonin.bacnet4j.type.primitive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;

public class UnsignedTest {
    @Test
    public void valuesAboveMaxAreRejected() {
        assertEquals(255, new Unsigned8(255).intValue());
        assertEquals(65535, new Unsigned16(65535).intValue());
        try {
            // 256 is the first value that no longer fits in eight bits.
            new Unsigned8(256);
            fail();
        }
        catch (IllegalArgumentException e) {
            assertEquals("Value cannot be greater than 255", e.getMessage());
        }
        try {
            new Unsigned16(65536);
            fail();
        }
        catch (IllegalArgumentException e) {
            assertEquals("Value cannot be greater than 65535", e.getMessage());
        }
    }
}
