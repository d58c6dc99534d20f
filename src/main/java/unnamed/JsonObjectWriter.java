/*
 * Lets callers chain name and number writes and write any Java value. value(logger, Object) picks
 * a branch by the value's runtime type and recurses into maps and collections. JsonSerializable
 * objects write themselves into this same writer. objectValue, serializeValue and serialize all
 * pass straight to it.
 */
package unnamed;

import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.Writer;
import java.util.Collection;
import java.util.Map;

/**
 * Gson's JSON writer, with a write of a value of any shape.
 */
public final class JsonObjectWriter extends JsonWriter {
    public JsonObjectWriter(Writer out) {
        super(out);
    }

    @Override
    public JsonObjectWriter name(String name) throws IOException {
        // Returning this as JsonObjectWriter keeps chained calls able to reach value(logger, ...)
        // after a name.
        super.name(name);
        return this;
    }

    public JsonObjectWriter numberValue(Number value) throws IOException {
        value(value);
        return this;
    }

    /**
     * Writes null, a serializable object, a string, a number, a boolean, a map or a collection;
     * anything else as its string.
     */
    public JsonObjectWriter value(ILogger logger, Object value) throws IOException {
        // JsonSerializable is tested before the map and collection branches, so a serializable map
        // or list writes itself instead of being walked.
        if (value == null) {
            nullValue();
        } else if (value instanceof JsonSerializable) {
            ((JsonSerializable) value).serialize(this, logger);
        } else if (value instanceof String) {
            value((String) value);
        } else if (value instanceof Number) {
            value((Number) value);
        } else if (value instanceof Boolean) {
            // The cast to primitive boolean selects the boolean overload rather than the Boolean
            // one.
            value((boolean) (Boolean) value);
        } else if (value instanceof Map) {
            beginObject();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                // Keys pass through String.valueOf, so a key of 7 becomes the name "7" and a null
                // key becomes "null".
                name(String.valueOf(entry.getKey()));
                // Each map value recurses, so nested maps, lists and serializable objects are
                // written in place.
                value(logger, entry.getValue());
            }
            endObject();
        } else if (value instanceof Collection) {
            beginArray();
            for (Object item : (Collection<?>) value) {
                value(logger, item);
            }
            endArray();
        } else {
            // Any other type becomes a JSON string of its toString, so a Character 'x' is written
            // as "x".
            value(value.toString());
        }
        return this;
    }

    public JsonObjectWriter objectValue(ILogger logger, Object value) throws IOException {
        return value(logger, value);
    }

    public JsonObjectWriter serializeValue(ILogger logger, Object value) throws IOException {
        return value(logger, value);
    }

    public JsonObjectWriter serialize(ILogger logger, Object value) throws IOException {
        return value(logger, value);
    }
}
