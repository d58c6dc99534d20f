package unnamed;

/**
 * Marks who may build the map's iterators.
 */
public final class SortedArrayMapMarker {
}
