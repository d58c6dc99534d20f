package unnamed;

import android.database.Cursor;

/**
 * Converters that read the content database.
 */
public class CacheProvider {

    /**
     * A section id to its screen's info: the content's title of that id (empty when it has none).
     */
    public static Converter<String, ScreenInfo> screenInfoConverter() {
        return new Converter<String, ScreenInfo>() {
            @Override
            public ScreenInfo convert(String sectionId) {
                String title = ((DatabaseProvider) ContinuumSdk.getRepository()).getExecutor().rawQuery(
                        new SqlQuery("SELECT title FROM VIEW_POI WHERE pid = ?", new String[]{sectionId}),
                        new Converter<Cursor, String>() {
                            @Override
                            public String convert(Cursor cursor) {
                                return cursor.moveToFirst() && cursor.getString(0) != null ? cursor.getString(0) : "";
                            }
                        });
                return new ScreenInfo(title, null);
            }
        };
    }

    // For the browser: the folder that keeps the named pages.
    public static java.io.File fileCache() {
        return new java.io.File(AppContext.context.getCacheDir(), "pages");
    }

    // For the tours: the content database, and the tours' download status by id.
    public static DatabaseExecutor getTourCache() {
        return ((DatabaseProvider) ContinuumSdk.getRepository()).getExecutor();
    }

    public static android.content.SharedPreferences getStatusCache() {
        return AppContext.context.getSharedPreferences("tour-status", android.content.Context.MODE_PRIVATE);
    }

    // For the tour screen: the tours' shared state.
    public static TourDetailStore getTourDetailStore() {
        return AppRouter.tourCache;
    }
}
