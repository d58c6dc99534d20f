/*
 * JSON model of one thread's details, with a matching reader. serialize writes each field only
 * when it is non-null, in a fixed order, with the stack trace under the key stacktrace, then
 * writes every extras entry into the same object. ThreadInfoDeserializer reverses this: known keys
 * fill fields and every other key goes into extras, so unknown data survives a read-then-write
 * round trip.
 */
package unnamed;

import com.google.gson.stream.JsonToken;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * This class represents a Thread information
 */
public final class ThreadInfo implements JsonSerializable {
    /**
     * Every field is nullable, and null means the key is left out of the JSON rather than written
     * with a default.
     */
    public Long id;
    public Integer priority;
    public String name;
    public String state;
    public Boolean crashed;
    public Boolean current;
    public Boolean daemon;

    public StackTrace stackTrace;

    public Map<String, Object> extras;

    @Override
    public void serialize(JsonObjectWriter writer, ILogger logger) throws IOException {
        writer.beginObject();
        if (id != null) {
            writer.name("id");
            writer.value(id);
        }
        if (priority != null) {
            writer.name("priority");
            writer.value(priority);
        }
        if (name != null) {
            writer.name("name");
            writer.value(name);
        }
        if (state != null) {
            writer.name("state");
            writer.value(state);
        }
        if (crashed != null) {
            writer.name("crashed");
            writer.value(crashed);
        }
        if (current != null) {
            writer.name("current");
            writer.value(current);
        }
        if (daemon != null) {
            writer.name("daemon");
            writer.value(daemon);
        }
        if (stackTrace != null) {
            writer.name("stacktrace");
            writer.serialize(logger, stackTrace);
        }
        // Extras keys are written beside the named fields, not nested, in the map's iteration
        // order.
        if (extras != null) {
            for (String key : extras.keySet()) {
                Object value = extras.get(key);
                writer.name(key);
                writer.serialize(logger, value);
            }
        }
        writer.endObject();
    }

    public static final class ThreadInfoDeserializer implements JsonDeserializer {
        public ThreadInfoDeserializer() {
        }

        @Override
        public Object deserialize(JsonObjectReader reader, ILogger logger) throws Exception {
            ThreadInfo threadInfo = new ThreadInfo();

            // Created only when an unrecognised key appears, so extras stays null for input that
            // has only known keys.
            ConcurrentHashMap<String, Object> unknown = null;
            reader.beginObject();
            // Reads until the next token is not a property name, which for well-formed input is
            // the end of the object.
            while (reader.peek() == JsonToken.NAME) {
                final String nextName = reader.nextName();
                switch (nextName) {
                    case "id":
                        threadInfo.id = reader.nextLong();
                        break;
                    case "priority":
                        threadInfo.priority = reader.nextInt();
                        break;
                    case "name":
                        threadInfo.name = reader.nextString();
                        break;
                    case "state":
                        threadInfo.state = reader.nextString();
                        break;
                    case "crashed":
                        threadInfo.crashed = reader.nextBoolean();
                        break;
                    case "current":
                        threadInfo.current = reader.nextBoolean();
                        break;
                    case "daemon":
                        threadInfo.daemon = reader.nextBoolean();
                        break;
                    case "stacktrace":
                        // The nested stack trace is read with StackTrace's own deserializer.
                        threadInfo.stackTrace = reader.deserialize(logger, new StackTrace.StackTraceDeserializer());
                        break;
                    default:
                        if (unknown == null) {
                            unknown = new ConcurrentHashMap<>();
                        }
                        // The value of an unrecognised key is handed to readInto together with the
                        // map and the key name.
                        reader.readInto(logger, unknown, nextName);
                        break;

                }
            }
            threadInfo.extras = unknown;
            reader.endObject();
            return threadInfo;
        }
    }
}
