package unnamed;

import java.io.File;

/**
 * Makes the map target of a content map, its files resolved under the content folder
 * (RelativeFromExternalFilesDir, where the content database lies); keeps each one in the maps' shared settings cache, by map id.
 */
public class PoiMarkerFactory {

    public final MapSettings settings;
    public final ComponentHolder.Theme theme;

    public PoiMarkerFactory(MapSettings settings, ComponentHolder.Theme theme) {
        this.settings = settings;
        this.theme = theme;
    }

    public MapTarget create(MapKey map) {
        String key = "target:" + map.id;
        MapTarget target = (MapTarget) settings.cache.get(key);
        if (target == null) {
            target = new MapTarget(map, contentFile(map.tiles), contentFile(map.kml));
            settings.cache.put(key, target);
        }
        return target;
    }

    public static File contentFile(String path) {
        return path == null ? null : new File(new RelativeFromExternalFilesDir().get(), path);
    }
}
