package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * A map view's drawn items by marker id, and the marker of each item.
 */
public class MarkerRegistry<T> {

    public final Map<String, T> itemsById = new HashMap<>();
    public final Map<T, MapMarker> markersByItem = new HashMap<>();
}
