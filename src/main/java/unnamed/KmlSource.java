package unnamed;

/**
 * Builds map overlays from KML documents.
 */
public interface KmlSource extends KmlLoader {
}
