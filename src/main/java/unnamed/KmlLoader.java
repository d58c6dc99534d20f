package unnamed;

/**
 * Loads the KML layers of a map view.
 */
public interface KmlLoader {
}
