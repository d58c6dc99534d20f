package unnamed;

import android.database.Cursor;

import java.util.concurrent.Callable;

import rx.Single;

/**
 * The POIs of the content database, with their positions on the maps (geoData) and a POI's own
 * texts.
 */
public class PoiRepositoryImpl extends PoiRepository {

    public final GeoRepository geoData;

    public PoiRepositoryImpl(Database database, GeoRepository geoData) {
        super(database);
        this.geoData = geoData;
    }

    /**
     * The POI's title, subject and text, or null when no POI has the id; read when subscribed.
     */
    public Single<String[]> findTexts(final String poiId) {
        return Single.fromCallable(new Callable<String[]>() {
            @Override
            public String[] call() {
                return ((DatabaseProvider) database).getExecutor().query(new PoiQuery(null, poiId), new Converter<Cursor, String[]>() {
                    @Override
                    public String[] convert(Cursor cursor) {
                        return !cursor.moveToFirst() ? null : new String[]{
                                cursor.getString(cursor.getColumnIndexOrThrow("title")),
                                cursor.getString(cursor.getColumnIndexOrThrow("subject")),
                                cursor.getString(cursor.getColumnIndexOrThrow("text"))};
                    }
                });
            }
        });
    }
}
