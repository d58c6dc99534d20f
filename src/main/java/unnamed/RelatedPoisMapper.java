package unnamed;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Func1;

/**
 * A POI's related POIs as tiles, without the POI itself. A tile's imageUrl is its POI's id, by
 * which PoiTileView looks up the POI's texts and picture.
 */
public class RelatedPoisMapper implements Func1<List<PoiItem>, List<TileModel>> {

    public final RelatedContentRepositoryImpl repository;
    public final String poiId;

    public RelatedPoisMapper(RelatedContentRepositoryImpl repository, String poiId) {
        this.repository = repository;
        this.poiId = poiId;
    }

    @Override
    public List<TileModel> call(List<PoiItem> pois) {
        List<TileModel> tiles = new ArrayList<>();
        for (PoiItem poi : pois) {
            if (!poi.id.equals(poiId)) {
                tiles.add(new TileModel(poi.id, poi.title, poi.id));
            }
        }
        return tiles;
    }
}
