package unnamed;

import com.google.gson.JsonObject;

/**
 * A page's {"type": "page", ...} message.
 */
public class PageMessage {

    public final JsonObject json;

    public PageMessage(JsonObject json) {
        this.json = json;
    }
}
