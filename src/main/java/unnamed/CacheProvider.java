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
}
