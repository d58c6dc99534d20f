package unnamed;

import com.google.gson.JsonObject;

/**
 * A tile that opens a link when tapped.
 */
public class LinkTileItem extends Template {

    public String link;

    public LinkTileItem(JsonObject values) {
        super(values);
    }
}
