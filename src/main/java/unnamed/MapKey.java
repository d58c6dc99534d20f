package unnamed;

/**
 * A map of the content (table MAP): its id, its name, its tiles (an MBTiles file of the content)
 * and its KML layer (a KML file of the content); files are paths under the content's folder.
 */
public class MapKey {

    public final String id;
    public final String name;
    public final String tiles;
    public final String kml;

    public MapKey(String id, String name, String tiles, String kml) {
        this.id = id;
        this.name = name;
        this.tiles = tiles;
        this.kml = kml;
    }
}
