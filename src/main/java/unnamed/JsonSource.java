package unnamed;

import com.google.gson.JsonElement;

/**
 * JSON values found by key.
 */
public interface JsonSource {

    /**
     * The value under the key, or null.
     */
    JsonElement load(String key);
}
