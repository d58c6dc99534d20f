/*
 * Models one exception entry and converts it to and from a JSON object. serialize writes each
 * known field under its wire name only when it is non-null, then writes every entry of unknown as
 * an extra member. The nested Deserializer accepts members in any order, maps the same wire names
 * back to fields, and hands names it does not recognize to readUnknown so they are kept in
 * unknown. Nested stacktrace and mechanism values go through their own serializers and
 * deserializers.
 */
package unnamed;

import com.google.gson.stream.JsonToken;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Describes a single exception.
 */
public final class SentryException implements JsonSerializable {

    /**
     * Exception type.
     */
    public String type;

    /**
     * Human readable display value.
     */
    public String value;

    /**
     * The optional module.
     */
    public String module;

    /**
     * The optional id of the thread that the exception was recorded on.
     */
    public Long threadId;

    /**
     * Stack trace.
     */
    public StackTrace stacktrace;

    /**
     * The mechanism of the exception.
     */
    public ExceptionMechanism mechanism;

    /**
     * Unknown properties of SentryException
     */
    public Map<String, Object> unknown;

    @Override
    public void serialize(JsonObjectWriter writer, ILogger logger) throws IOException {
        writer.beginObject();
        // Null fields are left out entirely rather than written as JSON null, so a reader sees the
        // key as absent and the field stays null after reading.
        if (type != null) {
            writer.name("type");
            writer.value(type);
        }
        if (value != null) {
            writer.name("value");
            writer.value(value);
        }
        if (module != null) {
            writer.name("module");
            writer.value(module);
        }
        if (threadId != null) {
            // threadId goes out under the snake_case key thread_id, which is the name the
            // Deserializer matches when reading it back.
            writer.name("thread_id");
            writer.numberValue(threadId);
        }
        if (stacktrace != null) {
            writer.name("stacktrace");
            writer.objectValue(logger, stacktrace);
        }
        if (mechanism != null) {
            writer.name("mechanism");
            writer.objectValue(logger, mechanism);
        }
        // Extra members are written after the known ones, in the map's iteration order, and each
        // value goes through objectValue with the logger.
        if (unknown != null) {
            for (final String key : unknown.keySet()) {
                final Object value = unknown.get(key);
                writer.name(key);
                writer.objectValue(logger, value);
            }
        }
        writer.endObject();
    }

    public static final class Deserializer implements JsonDeserializer<SentryException> {

        @Override
        public SentryException deserialize(JsonObjectReader reader, ILogger logger)
                throws Exception {
            SentryException exception = new SentryException();
            reader.beginObject();
            HashMap<String, Object> unknown = null;
            // Reading goes on while the next token is a member name; the object's closing token
            // ends the loop and is then consumed by endObject.
            while (reader.peek() == JsonToken.NAME) {
                final String nextName = reader.readName();
                // If a known name appears twice, the later value overwrites the earlier one.
                switch (nextName) {
                    case "type":
                        exception.type = reader.readString();
                        break;
                    case "value":
                        exception.value = reader.readString();
                        break;
                    case "module":
                        exception.module = reader.readString();
                        break;
                    case "thread_id":
                        exception.threadId = reader.readLong();
                        break;
                    case "mechanism":
                        exception.mechanism = reader.readObject(logger, new ExceptionMechanism.Deserializer());
                        break;
                    case "stacktrace":
                        exception.stacktrace =
                                reader.readObject(logger, new StackTrace.StackTraceDeserializer());
                        break;
                    default:
                        // The map is created only on the first unrecognized name, so unknown stays
                        // null when every name is known, and serialize then writes no extra
                        // members.
                        if (unknown == null) {
                            unknown = new HashMap<>();
                        }
                        reader.readUnknown(logger, unknown, nextName);
                        break;
                }
            }
            reader.endObject();
            exception.unknown = unknown;
            return exception;
        }
    }
}
