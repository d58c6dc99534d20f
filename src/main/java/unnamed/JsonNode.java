package unnamed;

/**
 * A node of a JSON tree read by JsonBinder: a value, an array or an object. JSON null is read as
 * Java null. Each accessor that does not fit the node's kind throws.
 */
public abstract class JsonNode {

    public String getAsString() {
        throw new UnsupportedOperationException(getClass().getSimpleName());
    }

    public JsonArrayNode getAsJsonArray() {
        throw new IllegalStateException("Not a JSON array: " + getClass().getSimpleName());
    }

    public JsonObjectNode getAsJsonObject() {
        throw new IllegalStateException("Not a JSON object: " + getClass().getSimpleName());
    }
}
