/*
 * Creates the notifications table when constructed, writes one row per raised notification through
 * insert, and turns query cursors into NotificationMessage objects through its converter. insert
 * records the current time as start_time and leaves end_time at its column default of 0. The
 * converter reads both back, along with the type, tour id, context key and the four param columns.
 * Queries such as NotificationByIdQuery use the TABLE constant to reach the same table.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;

import io.calvaza.android.rulesengine.engine.constants.NotificationContext;
import io.calvaza.android.rulesengine.engine.constants.NotificationType;
import io.calvaza.android.rulesengine.engine.model.NotificationParams;

import java.util.ArrayList;
import java.util.List;

/**
 * The notifications that the rules raised, kept in the app's database (calvaza.db) in the
 * notifications table, which this creates when it is missing.
 */
public class NotificationRepository {

    public static final String TABLE = "notifications";

    public final ContinuumDatabaseProvider database;
    /**
     * Walks the cursor from its current position to the end and builds one message per row, so an
     * empty cursor gives an empty list. Every message shares one options object, and a missing
     * column makes getColumnIndexOrThrow throw.
     */
    public final Converter<Cursor, List<NotificationMessage>> converter = new Converter<Cursor, List<NotificationMessage>>() {
        @Override
        public List<NotificationMessage> convert(Cursor cursor) {
            List<NotificationMessage> messages = new ArrayList<>();
            NotificationOptions options = new NotificationOptions();
            while (cursor.moveToNext()) {
                NotificationMessage.NotificationBuilder builder = new NotificationMessage.NotificationBuilder();
                // The stored type string is mapped back through fromJsKey, the reverse of the
                // getJsKey call that insert uses.
                builder.type = NotificationType.fromJsKey(string(cursor, "type"));
                NotificationContext.NotificationContextBuilder context = new NotificationContext.NotificationContextBuilder();
                context.jsKey = string(cursor, "context");
                builder.context = new NotificationContext(context);
                NotificationParams.NotificationParamsBuilder params = new NotificationParams.NotificationParamsBuilder();
                params.key = string(cursor, "param_key");
                params.value = string(cursor, "param_value");
                params.type = string(cursor, "param_type");
                params.extra = string(cursor, "param_extra");
                builder.params = params.build();
                // The tour_id column fills the builder's key.
                builder.key = string(cursor, "tour_id");
                builder.startTime = cursor.getLong(cursor.getColumnIndexOrThrow("start_time"));
                builder.endTime = cursor.getLong(cursor.getColumnIndexOrThrow("end_time"));
                messages.add(new NotificationMessage(builder, options));
            }
            return messages;
        }
    };

    public NotificationRepository(ContinuumDatabaseProvider database) {
        this.database = database;
        ((DatabaseExecutor) database).database.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE
                + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, type TEXT, tour_id TEXT, context TEXT,"
                + " param_key TEXT, param_value TEXT, param_type TEXT, param_extra TEXT,"
                + " start_time INTEGER NOT NULL DEFAULT 0, end_time INTEGER NOT NULL DEFAULT 0)");
    }

    /**
     * Stores a notification raised now and gives its id.
     */
    public long insert(NotificationType type, String tourId, NotificationContext context, NotificationParams params) {
        ContentValues values = new ContentValues();
        values.put("type", type.getJsKey());
        values.put("tour_id", tourId);
        values.put("context", context == null ? null : context.getJsKey());
        // A null context or null params leaves those columns out of the values, so SQLite stores
        // them as NULL.
        if (params != null) {
            values.put("param_key", params.key);
            values.put("param_value", params.value);
            values.put("param_type", params.type);
            values.put("param_extra", params.extra);
        }
        values.put("start_time", System.currentTimeMillis());
        // Returns the new row's _id; SQLiteDatabase.insert returns -1 when the insert fails.
        return ((DatabaseExecutor) database).database.insert(TABLE, null, values);
    }

    private static String string(Cursor cursor, String column) {
        return cursor.getString(cursor.getColumnIndexOrThrow(column));
    }
}
