/*
 * Filter used by searchPois: for each PoiMapItem it builds a visibility condition from the item's
 * map id and keeps the item only when the rules engine evaluates that condition to true.
 */
package unnamed;

import rx.functions.Func1;

public class VisibleFilter implements Func1 {

    public final GeoDataRepository repository;

    public VisibleFilter(GeoDataRepository instance) {
        repository = instance;
    }

    @Override
    public Object call(Object o) {
        PoiMapItem item = (PoiMapItem) o;
        PoiIconQueries queries = repository.eventTracker;
        String mapId = item.map;
        ClientBase rulesEngine = queries.client;
        // A map id of m1 gives the condition POI_MAP_VISIBLE("m1").
        String condition = Strings.concat("POI_MAP_VISIBLE(\"", mapId, "\")");
        return ((FeatureFlags) rulesEngine).evaluateBoolean(condition);
    }
}
