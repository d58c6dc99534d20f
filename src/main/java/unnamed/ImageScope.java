package unnamed;

/**
 * Which set an asset belongs to: the app's images, or the map's.
 */
public enum ImageScope {
    GLOBAL,
    MAP
}
