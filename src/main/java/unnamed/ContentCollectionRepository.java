package unnamed;

import rx.Single;

/**
 * The content's collections; CollectionStore is the app's.
 */
public interface ContentCollectionRepository {

    /**
     * The title drawn on a POI's map marker; empty when the POI has none.
     */
    Single<String> getTitle(String markerId);

    // Added for the splash's local asset sync (SplashInitFunc): the content's file keys for a locale.
    Single<java.util.List<String>> loadCollections(String locale);

    // PlaceNameLookup: the points of interest that bear this title.
    Single<java.util.List<Node>> getByName(String name);
}
