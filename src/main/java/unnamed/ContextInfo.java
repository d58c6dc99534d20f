package unnamed;

import com.google.gson.stream.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * One context of DeviceContexts (the app, the device, its system, the trace...): its fields as
 * read, by name, written back as they came. A copy shares no map with the original.
 */
public class ContextInfo implements JsonSerializable {

    /**
     * The fields that have no member of their own; null when there are none. A JSON null is not
     * kept.
     */
    public Map<String, Object> unknownProperties;

    public ContextInfo() {
    }

    public ContextInfo(ContextInfo other) {
        if (other.unknownProperties != null) {
            unknownProperties = new ConcurrentHashMap<>(other.unknownProperties);
        }
    }

    /**
     * Reads one JSON object's fields into the info's unknownProperties and returns the info.
     */
    public static <T extends ContextInfo> T read(T info, JsonObjectReader reader, ILogger logger) throws IOException {
        reader.beginObject();
        while (reader.peek() == JsonToken.NAME) {
            String name = reader.nextName();
            Object value = reader.nextValue();
            if (value != null) {
                if (info.unknownProperties == null) {
                    info.unknownProperties = new ConcurrentHashMap<>();
                }
                info.unknownProperties.put(name, value);
            }
        }
        reader.endObject();
        return info;
    }

    @Override
    public void serialize(JsonObjectWriter writer, ILogger logger) throws IOException {
        writer.beginObject();
        writeFields(writer, logger);
        writer.endObject();
    }

    /**
     * Writes the unknown fields, sorted by name.
     */
    public void writeFields(JsonObjectWriter writer, ILogger logger) throws IOException {
        if (unknownProperties == null) {
            return;
        }
        List<String> names = new ArrayList<>(unknownProperties.keySet());
        Collections.sort(names);
        for (String name : names) {
            writer.name(name);
            writer.value(logger, unknownProperties.get(name));
        }
    }
}
