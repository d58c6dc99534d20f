package unnamed;

/**
 * A content map to the map target that loads it.
 */
public class PoiMarkerConverter implements Converter<MapKey, MapTarget> {

    public final PoiMarkerFactory factory;

    public PoiMarkerConverter(PoiMarkerFactory factory) {
        this.factory = factory;
    }

    @Override
    public MapTarget convert(MapKey value) {
        return factory.create(value);
    }
}
