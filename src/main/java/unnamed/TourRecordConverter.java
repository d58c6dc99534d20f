/*
 * Looks up a tour's title, subject and tags by pid and returns them in a new LinkItem, with the
 * tags stored in its name field.
 */
package unnamed;

import android.content.SharedPreferences;
import android.database.Cursor;

/**
 * A tour's id to its list item: title, subject and, as its name, the tour's tags from the content.
 */
public class TourRecordConverter implements Converter<String, LinkItem> {

    public final DatabaseExecutor tours;
    public final SharedPreferences status;

    public TourRecordConverter(DatabaseExecutor tours, SharedPreferences status) {
        this.tours = tours;
        this.status = status;
    }

    @Override
    public LinkItem convert(final String pid) {
        // The pid is bound as an argument. No type filter is applied, so any VIEW_POI row with
        // this pid is read.
        LinkItem item = tours.rawQuery(new SqlQuery("SELECT title, subject, tags FROM VIEW_POI WHERE pid = ?", new String[]{pid}),
                new Converter<Cursor, LinkItem>() {
                    @Override
                    public LinkItem convert(Cursor cursor) {
                        LinkItem item = new LinkItem();
                        item.id = pid;
                        // When no row matches, the item still comes back with only its id set, so
                        // every pid yields an item.
                        if (cursor.moveToFirst()) {
                            item.title = cursor.getString(0);
                            item.description = cursor.getString(1);
                            item.name = cursor.getString(2);
                        }
                        return item;
                    }
                });
        return item;
    }
}
