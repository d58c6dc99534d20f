/*
 * Loads one tour as a one-item Observable. When called, it queries VIEW_POI for the WzTour row
 * with the given pid and builds a Setting from the row's title, text and tags. It emits that
 * Setting, or an IllegalArgumentException when no row matches.
 */
package unnamed;

import android.database.Cursor;

import rx.Observable;
import rx.functions.Func0;

/**
 * Reads a tour from the content database: its title, its text, and as its product the tour's id
 * when its tags make it paid; an unknown tour is an error.
 */
public class TourLoadCallable implements Func0<Observable<Setting>> {

    public final TourDetailStore store;
    public final String tourId;

    public TourLoadCallable(TourDetailStore store, String tourId) {
        this.store = store;
        this.tourId = tourId;
    }

    @Override
    public Observable<Setting> call() {
        // The query runs synchronously inside call(), on whichever thread calls it.
        Setting tour = CacheProvider.getTourCache().rawQuery(
                new SqlQuery("SELECT title, text, tags FROM VIEW_POI WHERE pid = ? AND type = ?", new String[]{tourId, "WzTour"}),
                new Converter<Cursor, Setting>() {
                    @Override
                    public Setting convert(Cursor cursor) {
                        // Only the first matching row is read. A null return marks "no such tour"
                        // for the check below.
                        if (!cursor.moveToFirst()) {
                            return null;
                        }
                        Setting.Builder builder = new Setting.Builder();
                        builder.title = cursor.getString(0);
                        builder.description = cursor.getString(1);
                        String tags = cursor.getString(2);
                        // The tags are searched for the substring "paid": tags "audio,paid" give
                        // productId = tourId, while null tags or tags without it give null.
                        builder.productId = tags != null && tags.contains("paid") ? tourId : null;
                        return new Setting(builder, null);
                    }
                });
        return tour != null ? Observable.just(tour)
                : Observable.<Setting>error(new IllegalArgumentException("No tour " + tourId));
    }
}
