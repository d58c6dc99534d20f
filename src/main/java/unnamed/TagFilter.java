/*
 * Decorates another ItemRepository: each query goes to source, and every list it emits passes
 * through MAP_ONLY. Callers therefore get new lists holding only the assets tagged "map", in the
 * source's order.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

/**
 * The source's assets that carry the "map" tag.
 */
public class TagFilter implements ItemRepository {

    public final ItemRepository source;
    public final TagResolver tagResolver;

    public TagFilter(ItemRepository source, TagResolver tagResolver) {
        this.source = source;
        this.tagResolver = tagResolver;
    }

    @Override
    public Observable<List<AssetReference>> getAllItems() {
        return source.getAllItems().map(MAP_ONLY);
    }

    @Override
    public Observable<List<AssetReference>> getItemsByName(String name) {
        return source.getItemsByName(name).map(MAP_ONLY);
    }

    /**
     * It keeps no state, so one shared instance serves both queries.
     */
    public static final Func1<List<AssetReference>, List<AssetReference>> MAP_ONLY =
            new Func1<List<AssetReference>, List<AssetReference>>() {
                @Override
                public List<AssetReference> call(List<AssetReference> assets) {
                    // A new list is built on each call, so the source's list is left as it was; an
                    // empty input gives an empty list.
                    List<AssetReference> tagged = new ArrayList<>();
                    for (AssetReference asset : assets) {
                        // An asset whose tags are null is skipped instead of causing a
                        // NullPointerException.
                        if (asset.tags != null && asset.tags.contains("map")) tagged.add(asset);
                    }
                    return tagged;
                }
            };
}
