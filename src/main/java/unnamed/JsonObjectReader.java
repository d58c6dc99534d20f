package unnamed;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Gson's JSON reader, with reads of nullable values, nested objects and values of any shape.
 */
public final class JsonObjectReader extends JsonReader {
    public JsonObjectReader(Reader in) {
        super(in);
    }

    public String readName() throws IOException {
        return nextName();
    }

    public String readString() throws IOException {
        if (peek() == JsonToken.NULL) {
            nextNull();
            return null;
        }
        return nextString();
    }

    public Long readLong() throws IOException {
        if (peek() == JsonToken.NULL) {
            nextNull();
            return null;
        }
        return nextLong();
    }

    /** Reads an object with the given deserializer; a JSON null gives null. */
    public <T> T readObject(ILogger logger, JsonDeserializer<T> deserializer) throws Exception {
        if (peek() == JsonToken.NULL) {
            nextNull();
            return null;
        }
        return deserializer.deserialize(this, logger);
    }

    public <T> T deserialize(ILogger logger, JsonDeserializer<T> deserializer) throws Exception {
        return readObject(logger, deserializer);
    }

    /** Reads the next value of any shape: a map, a list, a string, a number, a boolean or null. */
    public Object nextValue() throws IOException {
        switch (peek()) {
            case BEGIN_OBJECT:
                Map<String, Object> map = new HashMap<>();
                beginObject();
                while (hasNext()) {
                    map.put(nextName(), nextValue());
                }
                endObject();
                return map;
            case BEGIN_ARRAY:
                List<Object> list = new ArrayList<>();
                beginArray();
                while (hasNext()) {
                    list.add(nextValue());
                }
                endArray();
                return list;
            case NUMBER:
                String number = nextString();
                try {
                    return Long.parseLong(number);
                } catch (NumberFormatException e) {
                    return Double.parseDouble(number);
                }
            case BOOLEAN:
                return nextBoolean();
            case NULL:
                nextNull();
                return null;
            default:
                return nextString();
        }
    }

    /** Keeps the value of a field that the caller does not know under its name. */
    public void readUnknown(ILogger logger, Map<String, Object> unknown, String name) throws IOException {
        unknown.put(name, nextValue());
    }

    public void readDynamic(ILogger logger, Map<String, Object> unknown, String name) throws IOException {
        readUnknown(logger, unknown, name);
    }

    public void readInto(ILogger logger, Map<String, Object> unknown, String name) throws IOException {
        readUnknown(logger, unknown, name);
    }
}
