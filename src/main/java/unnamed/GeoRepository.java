package unnamed;

import java.util.List;

import rx.Single;

/**
 * The points of interest placed on the maps: those of the local collection, and those a search
 * finds.
 */
public interface GeoRepository {

    Single<List<PoiMapItem>> loadGeoNodes();

    Single<List<PoiMapItem>> searchPois(String text, SearchParams params);
}
