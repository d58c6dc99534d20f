package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses a JSON object; null or text that is not one gives null.
 */
public class JsonConverter implements Converter<String, JSONObject> {

    @Override
    public JSONObject convert(String json) {
        try {
            return json == null ? null : new JSONObject(json);
        } catch (JSONException e) {
            return null;
        }
    }
}
