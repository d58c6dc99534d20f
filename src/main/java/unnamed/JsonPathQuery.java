package unnamed;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Looks up a value of the settings file by its key. The file is one flat JSON object whose keys
 * are whole dotted paths, such as "template.mobile2.reader.screen.text.style".
 */
public class JsonPathQuery implements JsonSource {

    public final JsonObject root;

    public JsonPathQuery(JsonObject root) {
        this.root = root;
    }

    /**
     * The element under path, or null when the file has no such key.
     */
    public JsonElement find(String path) {
        return root.get(path);
    }

    @Override
    public JsonElement load(String key) {
        return find(key);
    }
}
