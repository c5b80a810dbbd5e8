/* Stand-in for the BACnet stack: see README. */
package com.serotonin.bacnet4j.type.constructed;

import com.serotonin.bacnet4j.exception.BACnetException;
import com.serotonin.bacnet4j.type.Encodable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.ixrotor.bacnet4j.util.ByteQueue;

/**
 * A list, or an array, of values of one type, written one after the other.
 */
public class SequenceOf<E extends Encodable> extends BaseType implements Iterable<E> {
    private final List<E> values;

    public SequenceOf() {
        values = new ArrayList<E>();
    }

    public SequenceOf(List<E> values) {
        this.values = new ArrayList<E>(values);
    }

    @SafeVarargs
    public SequenceOf(E... values) {
        this(List.of(values));
    }

    /**
     * Reads values of the class until the queue ends or a closing tag comes.
     */
    public SequenceOf(ByteQueue queue, Class<E> clazz) throws BACnetException {
        values = readSequenceOf(queue, clazz).values;
    }

    public List<E> getValues() {
        return values;
    }

    /**
     * The element at a BACnet array index, which counts from 1.
     */
    public E get(int index) {
        return values.get(index - 1);
    }

    public int size() {
        return values.size();
    }

    public void add(E value) {
        values.add(value);
    }

    @Override
    public Iterator<E> iterator() {
        return values.iterator();
    }

    @Override
    public void write(ByteQueue queue) {
        for (E value : values)
            value.write(queue);
    }

    @Override
    public String toString() {
        return values.toString();
    }
}
