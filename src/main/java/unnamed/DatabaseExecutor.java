package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.concurrent.ExecutorService;

/**
 * Runs queries on the calling thread, and writes (CallbackRunnable) on executorService.
 */
public class DatabaseExecutor implements ContinuumDatabaseProvider {

    public final SQLiteDatabase database;
    public final ExecutorService executorService;

    public DatabaseExecutor(SQLiteDatabase database, ExecutorService executorService) {
        this.database = database;
        this.executorService = executorService;
    }

    /**
     * The cursor is closed once the converter has read it.
     */
    public <T> T query(CursorQuery query, Converter<Cursor, T> converter) {
        Cursor cursor = query.query(database);
        try {
            return converter.convert(cursor);
        } finally {
            if (cursor != null) cursor.close();
        }
    }

    /**
     * Waits until the writes submitted so far have run.
     */
    public void flush() {
        try {
            executorService.submit(new Runnable() {
                @Override
                public void run() {
                }
            }).get();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public <T> T rawQuery(final SqlQuery query, Converter<Cursor, T> converter) {
        return query(new CursorQuery() {
            @Override
            public Cursor query(SQLiteDatabase db) {
                return db.rawQuery(query.sql, query.args);
            }
        }, converter);
    }
}
