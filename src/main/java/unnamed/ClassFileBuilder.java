/*
 * Builds a class file's constant pool in memory. Each add encodes a constant's tag and body into
 * constantPool and returns its pool index. The entries map, keyed by kind and value, makes a
 * repeated constant reuse its first index. constantCount is the next free index; it starts at 1,
 * and long and double constants advance it by two.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * A class file being built: its constant pool, each constant once, and its list of fields.
 */
public class ClassFileBuilder {

    public FieldEntryWriter firstField;
    public FieldEntryWriter lastField;
    public final BytesBuilder constantPool = new BytesBuilder();
    public int constantCount = 1;
    public final Map<String, Entry> entries = new HashMap<>();

    /**
     * A constant pool entry.
     */
    public static final class Entry {
        public final int index;

        public Entry(int index) {
            this.index = index;
        }
    }

    /**
     * A key already present returns its existing entry without writing bytes or advancing the
     * count. slots is 2 only for long and double.
     */
    private Entry add(String key, int tag, byte[] body, int slots) {
        Entry entry = entries.get(key);
        if (entry == null) {
            entry = new Entry(constantCount);
            constantCount += slots;
            constantPool.putByte(tag).putByteArray(body, 0, body.length);
            entries.put(key, entry);
        }
        return entry;
    }

    public int addUtf8(String value) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try {
            // writeUTF writes the length and the modified UTF-8 that class files use.
            new DataOutputStream(bytes).writeUTF(value);
        } catch (IOException e) {
            throw new IllegalArgumentException(e);
        }
        // Keys carry a kind prefix, so equal text of different kinds stays separate: the Utf8 "5"
        // is keyed "s5" and the int 5 is keyed "I5".
        return add("s" + value, 1, bytes.toByteArray(), 1).index;
    }

    /**
     * An int, float, long, double or string constant; char, short, byte and boolean go in as int.
     */
    public Entry addConstant(Object value) {
        BytesBuilder body = new BytesBuilder();
        if (value instanceof Character) {
            // Narrow types are widened to int before the checks below. 'A' becomes 65, keyed
            // "I65", and shares the entry of the int 65; true becomes 1.
            value = (int) (Character) value;
        } else if (value instanceof Boolean) {
            value = (Boolean) value ? 1 : 0;
        } else if (value instanceof Short || value instanceof Byte) {
            value = ((Number) value).intValue();
        }
        if (value instanceof Integer) {
            body.putInt((Integer) value);
            return add(entryKey("I", value), 3, bytes(body), 1);
        } else if (value instanceof Float) {
            body.putInt(Float.floatToRawIntBits((Float) value));
            return add(entryKey("F", value), 4, bytes(body), 1);
        } else if (value instanceof Long) {
            long bits = (Long) value;
            // The high 32 bits come first, then the low: 1L << 32 is written as 0x00000001
            // followed by 0x00000000.
            body.putInt((int) (bits >>> 32)).putInt((int) bits);
            return add(entryKey("J", value), 5, bytes(body), 2);
        } else if (value instanceof Double) {
            long bits = Double.doubleToRawLongBits((Double) value);
            body.putInt((int) (bits >>> 32)).putInt((int) bits);
            return add(entryKey("D", value), 6, bytes(body), 2);
        } else if (value instanceof String) {
            // A string constant's body is the index of its Utf8 entry, so that entry is added
            // first and shared with equal addUtf8 calls.
            body.putShort(addUtf8((String) value));
            return add(entryKey("S", value), 8, bytes(body), 1);
        }
        // Any other type, null included, is rejected.
        throw new IllegalArgumentException("value " + value);
    }

    private static String entryKey(String type, Object value) {
        return type + value;
    }

    private static byte[] bytes(BytesBuilder builder) {
        // Copies only the written length of the builder's backing array.
        return java.util.Arrays.copyOf(builder.data, builder.length);
    }
}
