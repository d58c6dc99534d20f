package unnamed;

/**
 * Marks who may build the map's views.
 */
public final class MapConfig {
}
