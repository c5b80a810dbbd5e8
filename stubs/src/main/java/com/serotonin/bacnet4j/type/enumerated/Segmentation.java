/* Stand-in for the BACnet stack: see README. */
package com.serotonin.bacnet4j.type.enumerated;

import com.serotonin.bacnet4j.type.primitive.Enumerated;

import org.ixrotor.bacnet4j.util.ByteQueue;

public class Segmentation extends Enumerated {
    public static final Segmentation segmentedBoth = new Segmentation(0);
    public static final Segmentation segmentedTransmit = new Segmentation(1);
    /**
     * There is no constant for 2, segmented receive, which the library's class defines.
     */
    public static final Segmentation noSegmentation = new Segmentation(3);

    public static String nameForId(int id) {
        return nameFor(Segmentation.class, id);
    }

    public Segmentation(int value) {
        super(value);
    }

    public Segmentation(ByteQueue queue) {
        super(queue);
    }

    public boolean hasTransmitSegmentation() {
        return equals(segmentedBoth) || equals(segmentedTransmit);
    }
}
