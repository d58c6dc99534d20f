package unnamed;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.Map;

/**
 * Reads a JSON document into a JsonNode tree.
 */
public class JsonBinder {

    /**
     * The whole document as a node of the given type; a document of another kind throws
     * ClassCastException, and malformed JSON throws com.google.gson.JsonParseException.
     */
    public <T extends JsonNode> T fromJson(JsonStreamReader reader, Class<T> type) {
        return type.cast(toNode(JsonParser.parseReader(reader)));
    }

    private static JsonNode toNode(JsonElement element) {
        if (element == null || element.isJsonNull()) {
            return null;
        }
        if (element.isJsonArray()) {
            JsonArrayNode array = new JsonArrayNode();
            for (JsonElement item : element.getAsJsonArray()) {
                array.elements.add(toNode(item));
            }
            return array;
        }
        if (element.isJsonObject()) {
            JsonObjectNode object = new JsonObjectNode();
            for (Map.Entry<String, JsonElement> member : element.getAsJsonObject().entrySet()) {
                object.members.put(member.getKey(), toNode(member.getValue()));
            }
            return object;
        }
        return new JsonValueNode(element.getAsJsonPrimitive().isString() ? element.getAsString()
                : element.getAsJsonPrimitive().isNumber() ? element.getAsNumber() : element.getAsBoolean());
    }
}
