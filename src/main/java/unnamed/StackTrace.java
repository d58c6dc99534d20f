/*
 * Holds a stack trace as an untyped map of its JSON fields. The deserializer reads each field of
 * the object into fields with readUnknown, and serialize writes the whole map back as one value.
 * Fields therefore pass through reading and writing without a typed model.
 */
package unnamed;

import com.google.gson.stream.JsonToken;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * The stack trace of an exception or a thread, kept as the fields it was read with.
 */
public final class StackTrace implements JsonSerializable {
    public Map<String, Object> fields = new HashMap<>();

    @Override
    public void serialize(JsonObjectWriter writer, ILogger logger) throws IOException {
        writer.value(logger, fields);
    }

    public static final class StackTraceDeserializer implements JsonDeserializer<StackTrace> {
        @Override
        public StackTrace deserialize(JsonObjectReader reader, ILogger logger) throws Exception {
            StackTrace stackTrace = new StackTrace();
            reader.beginObject();
            // Loops while the next token is a field name, which stops it at the object's end for
            // endObject to consume.
            while (reader.peek() == JsonToken.NAME) {
                reader.readUnknown(logger, stackTrace.fields, reader.nextName());
            }
            reader.endObject();
            return stackTrace;
        }
    }
}
