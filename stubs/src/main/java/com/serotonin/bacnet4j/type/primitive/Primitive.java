/* Stand-in for the BACnet stack: see README. */
package com.serotonin.bacnet4j.type.primitive;

import com.serotonin.bacnet4j.exception.BACnetErrorException;
import com.serotonin.bacnet4j.type.Encodable;
import com.serotonin.bacnet4j.type.enumerated.ErrorClass;
import com.serotonin.bacnet4j.type.enumerated.ErrorCode;

import org.ixrotor.bacnet4j.util.ByteQueue;

/**
 * A value with a tag of its own: an application tag naming its type, or a context tag naming the
 * field it fills. Reading pops the tag and leaves the content length in {@link #length}.
 */
public abstract class Primitive extends Encodable {
    private static final Class<?>[] TYPES = { Null.class, Boolean.class, UnsignedInteger.class,
            SignedInteger.class, Real.class, com.serotonin.bacnet4j.type.primitive.Double.class, OctetString.class,
            CharacterString.class, BitString.class, Enumerated.class, Date.class, Time.class,
            ObjectIdentifier.class };

    /**
     * The content length read from the tag; for an application boolean, its value.
     */
    protected transient long length;
    protected transient boolean contextSpecific;

    public Primitive() {
    }

    public Primitive(ByteQueue queue) {
        int b = queue.popU1B();
        if ((b & 0xF0) == 0xF0)
            queue.pop();
        contextSpecific = (b & 8) != 0;
        length = popLength(queue, b & 7);
    }

    /**
     * Reads the value its application tag names.
     */
    public static Primitive createPrimitive(ByteQueue queue) throws BACnetErrorException {
        switch (peekTagNumber(queue)) {
        case 0: return new Null(queue);
        case 1: return new Boolean(queue);
        case 2: return new UnsignedInteger(queue);
        case 3: return new SignedInteger(queue);
        case 4: return new Real(queue);
        case 5: return new com.serotonin.bacnet4j.type.primitive.Double(queue);
        case 6: return new OctetString(queue);
        case 7: return new CharacterString(queue);
        case 8: return new BitString(queue);
        case 9: return new Enumerated(queue);
        case 10: return new Date(queue);
        case 11: return new Time(queue);
        case 12: return new ObjectIdentifier(queue);
        default: throw new BACnetErrorException(ErrorClass.property, ErrorCode.invalidDataType);
        }
    }

    /**
     * The application tag number of a primitive class.
     */
    public static int typeIdOf(Class<?> clazz) {
        for (int i = 0; i < TYPES.length; i++)
            if (TYPES[i].isAssignableFrom(clazz))
                return i;
        return -1;
    }

    @Override
    public void write(ByteQueue queue) {
        writeTag(queue, getTypeId(), false, getContentLength());
        writeImpl(queue);
    }

    @Override
    public void write(ByteQueue queue, int contextId) {
        writeTag(queue, contextId, true, getContentLength());
        writeImpl(queue);
    }

    protected abstract byte getTypeId();

    protected abstract long getContentLength();

    protected abstract void writeImpl(ByteQueue queue);

    protected static int unsignedLength(long value) {
        int length = 1;
        while (length < 8 && (value >>> (8 * length)) != 0)
            length++;
        return length;
    }

    protected static void pushBytes(ByteQueue queue, long value, int length) {
        for (int i = length - 1; i >= 0; i--)
            queue.push((int) (value >> (8 * i)));
    }

    protected static long popBytes(ByteQueue queue, long length) {
        long value = 0;
        for (int i = 0; i < length; i++)
            value = value << 8 | queue.popU1B();
        return value;
    }
}
