/*
 * Models debug metadata, meaning a list of debug images, SDK info and any unrecognized fields, and
 * converts it to and from JSON. The deserializer reads names until the object ends. It stores the
 * two known keys in fields and collects every other key into the extra map. serialize writes
 * sdk_info and images when set, then writes each extra entry back at the top level, so unknown
 * fields survive a round trip.
 */
package unnamed;

import io.sentry.protocol.DebugImage;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class DebugMeta implements JsonSerializable {
    public List<DebugImage> images;
    public SdkInfo sdkInfo;
    public Map<String, Object> extra;

    public static final class Deserializer implements JsonDeserializer<DebugMeta> {
        @Override
        public DebugMeta deserialize(JsonObjectReader reader, ILogger logger) throws Exception {
            DebugMeta debugMeta = new DebugMeta();
            // Stays null unless an unrecognized name appears, so extra is null rather than empty
            // when only known keys are read.
            Map<String, Object> unknown = null;
            reader.beginObject();
            while (reader.peek() == JsonToken.NAME) {
                final String nextName = reader.nextName();
                switch (nextName) {
                    case "images":
                        debugMeta.images = reader.nextList(logger, new DebugImage.Deserializer());
                        break;
                    case "sdk_info":
                        // nextOrNull lets a JSON null here leave sdkInfo as null.
                        debugMeta.sdkInfo = reader.nextOrNull(logger, new SdkInfo.Deserializer());
                        break;
                    default:
                        if (unknown == null) {
                            unknown = new HashMap<>();
                        }
                        reader.nextUnknown(logger, unknown, nextName);
                        break;
                }
            }
            reader.endObject();
            debugMeta.extra = unknown;
            return debugMeta;
        }
    }

    @Override
    public void serialize(JsonObjectWriter writer, ILogger logger) throws IOException {
        writer.beginObject();
        if (sdkInfo != null) {
            writer.name("sdk_info").serializeValue(logger, sdkInfo);
        }
        if (images != null) {
            writer.name("images").serializeValue(logger, images);
        }
        // Extra entries are written as sibling fields after the known ones, not nested under their
        // own name.
        if (extra != null) {
            for (String key : extra.keySet()) {
                Object value = extra.get(key);
                writer.name(key);
                writer.serializeValue(logger, value);
            }
        }
        writer.endObject();
    }
}
