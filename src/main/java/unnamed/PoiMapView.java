package unnamed;

/**
 * The map screen as its presenter sees it.
 */
public interface PoiMapView {
}
