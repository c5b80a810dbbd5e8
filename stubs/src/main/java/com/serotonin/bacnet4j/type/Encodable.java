/* Stand-in for the BACnet stack: see README. */
package com.serotonin.bacnet4j.type;

import com.serotonin.bacnet4j.exception.BACnetErrorException;
import com.serotonin.bacnet4j.exception.BACnetException;
import com.serotonin.bacnet4j.obj.ObjectProperties;
import com.serotonin.bacnet4j.obj.PropertyTypeDefinition;
import com.serotonin.bacnet4j.type.constructed.SequenceOf;
import com.serotonin.bacnet4j.type.enumerated.ErrorClass;
import com.serotonin.bacnet4j.type.enumerated.ErrorCode;
import com.serotonin.bacnet4j.type.enumerated.ObjectType;
import com.serotonin.bacnet4j.type.enumerated.PropertyIdentifier;
import com.serotonin.bacnet4j.type.error.BaseError;
import com.serotonin.bacnet4j.type.eventParameter.EventParameter;
import com.serotonin.bacnet4j.type.notificationParameters.NotificationParameters;
import com.serotonin.bacnet4j.type.primitive.Primitive;
import com.serotonin.bacnet4j.type.primitive.UnsignedInteger;

import java.lang.reflect.InvocationTargetException;
import java.util.Arrays;

import org.ixrotor.bacnet4j.util.ByteQueue;

/**
 * A value that BACnet can encode. Every type reads itself from a queue through a constructor taking
 * a {@link ByteQueue} and writes itself with {@link #write(ByteQueue)}; a primitive with its
 * application tag, a constructed type as its plain body; two values are equal where their class
 * and their encoding are. The helpers below read and write the tags that frame the fields of
 * constructed types.
 */
public abstract class Encodable {
    public abstract void write(ByteQueue queue);

    private byte[] encoded() {
        ByteQueue queue = new ByteQueue();
        write(queue);
        return queue.popAll();
    }

    @Override
    public boolean equals(Object o) {
        return o != null && o.getClass() == getClass() && Arrays.equals(((Encodable) o).encoded(), encoded());
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(encoded());
    }

    /**
     * Writes the value as the field with this context tag: a constructed value between an opening
     * and a closing tag. Primitives write a context tag of their own instead.
     */
    public void write(ByteQueue queue, int contextId) {
        writeContextTag(queue, contextId, true);
        write(queue);
        writeContextTag(queue, contextId, false);
    }

    //
    // Tags
    //
    protected static void writeTag(ByteQueue queue, int tagNumber, boolean contextSpecific, long length) {
        int classBit = contextSpecific ? 8 : 0;
        int lvt = length <= 4 ? (int) length : 5;
        if (tagNumber <= 14)
            queue.push(tagNumber << 4 | classBit | lvt);
        else {
            queue.push(0xF0 | classBit | lvt);
            queue.push(tagNumber);
        }
        if (lvt == 5) {
            if (length < 254)
                queue.push((int) length);
            else if (length < 65536) {
                queue.push(254);
                queue.pushU2B((int) length);
            }
            else {
                queue.push(255);
                queue.pushS4((int) length);
            }
        }
    }

    protected static void writeContextTag(ByteQueue queue, int contextId, boolean start) {
        int lvt = start ? 6 : 7;
        if (contextId <= 14)
            queue.push(contextId << 4 | 8 | lvt);
        else {
            queue.push(0xF8 | lvt);
            queue.push(contextId);
        }
    }

    /**
     * The number of the next tag, or -1 when the queue is empty.
     */
    protected static int peekTagNumber(ByteQueue queue) {
        if (queue.size() == 0)
            return -1;
        int b = queue.peek(0) & 0xff;
        return (b & 0xF0) == 0xF0 ? queue.peek(1) & 0xff : b >> 4;
    }

    private static int peekTagKind(ByteQueue queue) {
        return queue.size() == 0 ? -1 : queue.peek(0) & 0x0F;
    }

    protected static boolean isContextTag(ByteQueue queue) {
        return queue.size() > 0 && (queue.peek(0) & 8) != 0;
    }

    protected static boolean matchStartTag(ByteQueue queue, int contextId) {
        return peekTagKind(queue) == 0x0E && peekTagNumber(queue) == contextId;
    }

    protected static boolean matchEndTag(ByteQueue queue, int contextId) {
        return peekTagKind(queue) == 0x0F && peekTagNumber(queue) == contextId;
    }

    protected static boolean isEndTag(ByteQueue queue) {
        return peekTagKind(queue) == 0x0F;
    }

    /**
     * A context tag with this number that holds a value, not an opening or closing tag.
     */
    protected static boolean matchContextTag(ByteQueue queue, int contextId) {
        int kind = peekTagKind(queue);
        return kind >= 8 && kind < 0x0E && peekTagNumber(queue) == contextId;
    }

    private static void popTagHeader(ByteQueue queue) {
        if ((queue.pop() & 0xF0) == 0xF0)
            queue.pop();
    }

    /**
     * Pops an opening tag and returns its number, or -1 when the next tag is no opening tag.
     */
    protected static int popStart(ByteQueue queue) {
        if (peekTagKind(queue) != 0x0E)
            return -1;
        int contextId = peekTagNumber(queue);
        popTagHeader(queue);
        return contextId;
    }

    protected static void popStart(ByteQueue queue, int contextId) throws BACnetErrorException {
        if (!matchStartTag(queue, contextId))
            throw new BACnetErrorException(ErrorClass.property, ErrorCode.missingRequiredParameter);
        popTagHeader(queue);
    }

    protected static void popEnd(ByteQueue queue, int contextId) throws BACnetErrorException {
        if (!matchEndTag(queue, contextId))
            throw new BACnetErrorException(ErrorClass.property, ErrorCode.missingRequiredParameter);
        popTagHeader(queue);
    }

    /**
     * Drops one whole element: a tagged value, or an opening tag with all it holds and its closing
     * tag.
     */
    protected static void skipElement(ByteQueue queue) {
        int depth = 0;
        do {
            int kind = peekTagKind(queue);
            int b = queue.pop() & 0xff;
            if ((b & 0xF0) == 0xF0)
                queue.pop();
            if (kind == 0x0E)
                depth++;
            else if (kind == 0x0F)
                depth--;
            else if ((kind & 8) != 0 || (b >> 4) != 1)
                // An application boolean holds its value in the tag; everything else has content.
                queue.pop((int) popLength(queue, kind & 7));
        }
        while (depth > 0);
    }

    protected static long popLength(ByteQueue queue, int lvt) {
        if (lvt != 5)
            return lvt;
        int length = queue.popU1B();
        if (length == 254)
            return queue.popU2B();
        if (length == 255)
            return queue.popS4() & 0xffffffffL;
        return length;
    }

    //
    // Reading
    //
    /**
     * Reads a value of the class: through its factory for the choice types, through its ByteQueue
     * constructor otherwise. A Null where a primitive is expected reads as Null.
     */
    @SuppressWarnings("unchecked")
    public static <T extends Encodable> T read(ByteQueue queue, Class<T> clazz) throws BACnetException {
        if (clazz == EventParameter.class)
            return (T) EventParameter.createEventParameter(queue);
        if (clazz == NotificationParameters.class)
            return (T) NotificationParameters.createNotificationParameters(queue);
        if (clazz == BaseError.class)
            return (T) BaseError.createBaseError(queue);
        if (Primitive.class.isAssignableFrom(clazz) && !isContextTag(queue)
                && Primitive.typeIdOf(clazz) != peekTagNumber(queue))
            return (T) Primitive.createPrimitive(queue);
        if (clazz == Encodable.class)
            return (T) new AmbiguousValue(queue);
        try {
            return clazz.getConstructor(ByteQueue.class).newInstance(queue);
        }
        catch (InvocationTargetException e) {
            if (e.getCause() instanceof BACnetException)
                throw (BACnetException) e.getCause();
            throw new BACnetException("Cannot read " + clazz.getSimpleName(), e.getCause());
        }
        catch (ReflectiveOperationException e) {
            throw new BACnetException("Cannot read " + clazz.getSimpleName(), e);
        }
    }

    /**
     * Reads the field with this context tag.
     */
    protected static <T extends Encodable> T read(ByteQueue queue, Class<T> clazz, int contextId)
            throws BACnetException {
        if (Primitive.class.isAssignableFrom(clazz)) {
            if (!matchContextTag(queue, contextId))
                throw new BACnetErrorException(ErrorClass.property, ErrorCode.missingRequiredParameter);
            return read(queue, clazz);
        }
        popStart(queue, contextId);
        T result = read(queue, clazz);
        popEnd(queue, contextId);
        return result;
    }

    /**
     * Reads the field with this context tag, or gives null when the next tag is another one.
     */
    protected static <T extends Encodable> T readOptional(ByteQueue queue, Class<T> clazz, int contextId)
            throws BACnetException {
        if (!matchContextTag(queue, contextId) && !matchStartTag(queue, contextId))
            return null;
        return read(queue, clazz, contextId);
    }

    /**
     * Reads elements until the queue ends or a closing tag comes.
     */
    protected static <T extends Encodable> SequenceOf<T> readSequenceOf(ByteQueue queue, Class<T> clazz)
            throws BACnetException {
        SequenceOf<T> result = new SequenceOf<T>();
        while (queue.size() > 0 && !isEndTag(queue))
            result.add(read(queue, clazz));
        return result;
    }

    protected static <T extends Encodable> SequenceOf<T> readSequenceOf(ByteQueue queue, Class<T> clazz,
            int contextId) throws BACnetException {
        popStart(queue, contextId);
        SequenceOf<T> result = readSequenceOf(queue, clazz);
        popEnd(queue, contextId);
        return result;
    }

    /**
     * Reads a property value framed by this context tag. The type comes from the standard's
     * property list: a list property reads as a SequenceOf, its index 0 as the length, one index as
     * one element. A property the list doesn't type stays an AmbiguousValue.
     */
    public static Encodable readEncodable(ByteQueue queue, ObjectType objectType, PropertyIdentifier pid,
            UnsignedInteger arrayIndex, int contextId) throws BACnetException {
        popStart(queue, contextId);
        Encodable result = readANY(queue, objectType, pid, arrayIndex);
        popEnd(queue, contextId);
        return result;
    }

    public static Encodable readANY(ByteQueue queue, ObjectType objectType, PropertyIdentifier pid,
            UnsignedInteger arrayIndex) throws BACnetException {
        PropertyTypeDefinition def = ObjectProperties.getPropertyTypeDefinition(objectType, pid);
        if (def == null)
            return new AmbiguousValue(queue);
        if (def.isSequence() && arrayIndex == null)
            return readSequenceOf(queue, def.getClazz());
        if (def.isSequence() && arrayIndex.intValue() == 0)
            return new UnsignedInteger(queue);
        return read(queue, def.getClazz());
    }

    //
    // Writing
    //
    protected static void write(ByteQueue queue, Encodable value, int contextId) {
        value.write(queue, contextId);
    }

    protected static void writeOptional(ByteQueue queue, Encodable value, int contextId) {
        if (value != null)
            value.write(queue, contextId);
    }

    /**
     * Writes a value of any type between an opening and a closing tag, the way property values
     * travel.
     */
    public static void writeEncodable(ByteQueue queue, Encodable value, int contextId) {
        writeContextTag(queue, contextId, true);
        value.write(queue);
        writeContextTag(queue, contextId, false);
    }
}
