package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * The maps' shared settings; cache keeps what the map screens made from the content, and the
 * splash empties it before the content is updated.
 */
public class MapSettings {

    public static final MapSettings instance = new MapSettings();

    public final Map<String, Object> cache = new HashMap<>();
}
