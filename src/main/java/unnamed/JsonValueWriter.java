/*
 * Writes Java values as JSON text straight to an Appendable. The JsonEscapeWriter decides how
 * strings are written, whether keys are quoted and escaped, and whether null map entries are
 * dropped. writeValue calls itself for maps, iterables and arrays. Every other non-simple object
 * goes to ObjectJsonWriter.
 */
package unnamed;

import java.io.IOException;
import java.lang.reflect.Array;
import java.util.Map;

/**
 * Writes any value as JSON with the writer's escaping and quoting.
 */
public final class JsonValueWriter {

    public static void escape(String value, Appendable out, JsonEscapeWriter writer) {
        writer.escapePolicy.escape(value, out);
    }

    /**
     * null, texts, numbers and booleans, maps as objects, collections and arrays as arrays, and any
     * other object as the bean it is.
     */
    public static void writeValue(Object value, Appendable out, JsonEscapeWriter writer) throws IOException {
        if (value == null) {
            out.append("null");
        } else if (value instanceof String) {
            writer.writeString(out, (String) value);
        } else if (value instanceof Number || value instanceof Boolean) {
            // Numbers and booleans are written by toString, so 1.5 gives 1.5 and true gives true.
            out.append(value.toString());
        } else if (value instanceof Map) {
            out.append('{');
            boolean first = true;
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                // The skip comes before the comma logic, so with ignoreNull the map {a=null, b=1}
                // gives only the b entry, with no leading comma.
                if (entry.getValue() == null && writer.ignoreNull) continue;
                if (first) first = false;
                else out.append(',');
                String key = String.valueOf(entry.getKey());
                // A key the policy leaves unquoted is appended raw, with no escaping.
                if (writer.quoteNamePolicy.shouldQuote(key)) {
                    out.append('"');
                    escape(key, out, writer);
                    out.append('"');
                } else {
                    out.append(key);
                }
                out.append(':');
                writeValue(entry.getValue(), out, writer);
            }
            out.append('}');
        } else if (value instanceof Iterable) {
            out.append('[');
            boolean first = true;
            for (Object item : (Iterable<?>) value) {
                if (first) first = false;
                else out.append(',');
                writeValue(item, out, writer);
            }
            out.append(']');
        } else if (value.getClass().isArray()) {
            out.append('[');
            for (int i = 0; i < Array.getLength(value); i++) {
                if (i > 0) out.append(',');
                writeValue(Array.get(value, i), out, writer);
            }
            out.append(']');
        } else {
            new ObjectJsonWriter().write(value, out, writer);
        }
    }
}
