package unnamed;

import com.google.gson.JsonElement;

/**
 * What a JSON codec reads from and writes to a stream: a JSON tree.
 */
public class Payload {

    public final JsonElement json;

    public Payload(JsonElement json) {
        this.json = json;
    }
}
