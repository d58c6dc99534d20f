/*
 * Keeps an exception mechanism as a loose map of JSON fields: the Deserializer reads every name of
 * one JSON object into the map, and serialize writes that map back out as one value.
 */
package unnamed;

import com.google.gson.stream.JsonToken;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * How an exception was caught (by which handler, whether handled), kept as the fields it was read with.
 */
public final class ExceptionMechanism implements JsonSerializable {
    public Map<String, Object> fields = new HashMap<>();

    @Override
    public void serialize(JsonObjectWriter writer, ILogger logger) throws IOException {
        writer.value(logger, fields);
    }

    public static final class Deserializer implements JsonDeserializer<ExceptionMechanism> {
        @Override
        public ExceptionMechanism deserialize(JsonObjectReader reader, ILogger logger) throws Exception {
            ExceptionMechanism mechanism = new ExceptionMechanism();
            reader.beginObject();
            // Loops while the next token is a name, so it stops at the object's end; each name
            // goes with the map to readUnknown.
            while (reader.peek() == JsonToken.NAME) {
                reader.readUnknown(logger, mechanism.fields, reader.nextName());
            }
            reader.endObject();
            return mechanism;
        }
    }
}
