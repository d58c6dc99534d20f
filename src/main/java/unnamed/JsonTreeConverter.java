/*
 * Turns a JSON object string into a flat map from keys to strings, keeping nested objects and
 * arrays as their JSON text and JSON nulls as null.
 */
package unnamed;

import java.io.StringWriter;
import java.util.HashMap;
import java.util.Map;

public class JsonTreeConverter implements ValueConverter {
    public final JsonCodec serializer;

    public JsonTreeConverter() {
        this.serializer = new GsonCodec();
    }

    @Override
    public Object convert(Object o) {
        // The input must be a String; a null or empty string gives an empty map.
        String s = (String) o;
        Map<String, String> map = new HashMap<>();
        if (Strings.isNotEmpty(s)) {
            JsonObjectItem jsonObject = (JsonObjectItem) this.serializer.fromJson(s, JsonObjectItem.class);

            for (Map.Entry<String, JsonItem> entry : jsonObject.entrySet()) {
                JsonItem elem = entry.getValue();
                if (elem instanceof JsonObjectItem || elem instanceof JsonArray2) {
                    // nested objects and arrays are kept as their JSON text
                    String key = entry.getKey();
                    StringWriter writer = new StringWriter();
                    this.serializer.toJson(elem, writer);
                    map.put(key, writer.toString());
                } else if (elem instanceof JsonNullItem) {
                    map.put(entry.getKey(), null);
                } else {
                    // Other values are taken through getAsString, so a number, for example,
                    // becomes its text.
                    map.put(entry.getKey(), elem.getAsString());
                }
            }
        }

        return map;
    }
}
