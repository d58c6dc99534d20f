package unnamed;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Func1;

/**
 * Of the POIs placed on the maps, the places of one POI (empty when it has no geodata there).
 */
public class PoiListMapper implements Func1<List<PoiMapItem>, List<PoiMapItem>> {

    public final PoiRepositoryImpl repository;
    public final String poiId;

    public PoiListMapper(PoiRepositoryImpl repository, String poiId) {
        this.repository = repository;
        this.poiId = poiId;
    }

    @Override
    public List<PoiMapItem> call(List<PoiMapItem> items) {
        List<PoiMapItem> places = new ArrayList<>();
        for (PoiMapItem item : items) {
            if (item.poi.id.equals(poiId)) {
                places.add(item);
            }
        }
        return places;
    }
}
