/* Stand-in for the BACnet stack: see README. */
package com.serotonin.bacnet4j.type.primitive;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;

import org.ixrotor.bacnet4j.util.ByteQueue;

/**
 * A numbered choice. {@link #toString} gives the standard's name in words ("presentValue" reads
 * "present value"), or the number where the name is not known.
 */
public class Enumerated extends Primitive {
    public static final byte TYPE_ID = 9;

    private static final Properties LISTS = new Properties();
    private static final Map<Class<?>, Map<Integer, String>> NAMES = new ConcurrentHashMap<>();

    static {
        try (InputStream in = Enumerated.class.getResourceAsStream("enumerations.properties")) {
            LISTS.load(in);
        }
        catch (IOException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    private final int value;

    public Enumerated(int value) {
        this.value = value;
    }

    public Enumerated(ByteQueue queue) {
        super(queue);
        value = (int) popBytes(queue, length);
    }

    /**
     * The standard's name of the number in the type's list of enumerations.properties, or null
     * where it has none.
     */
    protected static String nameFor(Class<? extends Enumerated> type, int id) {
        return NAMES.computeIfAbsent(type, Enumerated::names).get(id);
    }

    private static Map<Integer, String> names(Class<?> type) {
        Map<Integer, String> names = new HashMap<>();
        int id = 0;
        for (String name : LISTS.getProperty(type.getSimpleName(), "").split(",")) {
            int colon = name.indexOf(':');
            if (colon >= 0) {
                id = Integer.parseInt(name.substring(0, colon));
                name = name.substring(colon + 1);
            }
            if (!name.isEmpty())
                names.put(id, name);
            id++;
        }
        return names;
    }

    public int intValue() {
        return value;
    }

    public BigInteger bigIntegerValue() {
        return BigInteger.valueOf(value);
    }

    @Override
    protected byte getTypeId() {
        return TYPE_ID;
    }

    @Override
    protected long getContentLength() {
        return unsignedLength(value & 0xffffffffL);
    }

    @Override
    protected void writeImpl(ByteQueue queue) {
        pushBytes(queue, value & 0xffffffffL, (int) getContentLength());
    }

    @Override
    public String toString() {
        String name = nameFor(getClass(), value);
        if (name == null)
            return Integer.toString(value);
        return name.replaceAll("([a-z0-9])([A-Z])", "$1 $2").toLowerCase();
    }
}
