package unnamed;

/**
 * The map screen converts POIs on a map to markers with it, and the map view markers to the
 * items that it draws.
 */
public class MarkerConverter implements Converter {

    public final MarkerFactory factory;

    public MarkerConverter(MarkerFactory factory) {
        this.factory = factory;
    }

    @Override
    public Object convert(Object value) {
        if (value instanceof PoiMapItem) {
            return factory.createMarker((PoiMapItem) value);
        }
        return factory.createEntry((MapMarker) value);
    }
}
