package unnamed;

/**
 * A JSON string, number or boolean.
 */
public class JsonValueNode extends JsonNode {

    public final Object value;

    public JsonValueNode(Object value) {
        this.value = value;
    }

    @Override
    public String getAsString() {
        return String.valueOf(value);
    }
}
