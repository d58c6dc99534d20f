package unnamed;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

/**
 * The repositories of a POI's detail over the content database: its related content, its audio
 * tracks and the POIs on the maps.
 */
public class ContentRepositories {

    /**
     * The visitor's bookmarks: the local collection of this key.
     */
    public static final String BOOKMARKS = "bookmarks";

    public static RelatedContentRepositoryImpl relatedContent() {
        Database database = ContinuumSdk.getRepository();
        return new RelatedContentRepositoryImpl(database, ComponentHolder.localeProvider(),
                new RelatedAssetRepository(database, new TimestampProvider()), new SplashSubscriber());
    }

    public static TrackRepositoryImpl tracks() {
        return new TrackRepositoryImpl(ContinuumSdk.getRepository(), ComponentHolder.localeProvider(), new SplashSubscriber());
    }

    public static GeoDataRepository geoData() {
        return new GeoDataRepository(ContinuumSdk.getRepository(), new GeoQueryBuilder(), bookmarks(),
                new SplashSubscriber(), AppRouter.instance, POI_MAP_ITEMS, null);
    }

    public static CachedFileLoader bookmarks() {
        return new CachedFileLoader(ContinuumSdk.database, null, BOOKMARKS);
    }

    /**
     * An asset's file as the app reads it: the one a download or an update wrote, else the bundled
     * one under the content's inventory-assets folder.
     */
    public static String assetUrl(AssetReference asset) {
        return ContinuumSdk.buildAssetProvider().getUri(ImageScope.GLOBAL, asset).toString();
    }

    /**
     * Rows of pid, map, latitude, longitude, title and subject.
     */
    public static final Converter<Cursor, List<PoiMapItem>> POI_MAP_ITEMS = new Converter<Cursor, List<PoiMapItem>>() {
        @Override
        public List<PoiMapItem> convert(Cursor cursor) {
            List<PoiMapItem> items = new ArrayList<>();
            while (cursor.moveToNext()) {
                PoiItem.Builder builder = new PoiItem.Builder();
                builder.id = cursor.getString(cursor.getColumnIndexOrThrow("pid"));
                builder.title = cursor.getString(cursor.getColumnIndexOrThrow("title"));
                builder.description = cursor.getString(cursor.getColumnIndexOrThrow("subject"));
                items.add(new PoiMapItem(builder.build(), cursor.getString(cursor.getColumnIndexOrThrow("map")),
                        cursor.getDouble(cursor.getColumnIndexOrThrow("latitude")),
                        cursor.getDouble(cursor.getColumnIndexOrThrow("longitude"))));
            }
            return items;
        }
    };
}
