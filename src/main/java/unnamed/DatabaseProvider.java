/*
 * Opens the content database read-only on first use and shares one DatabaseExecutor for it among
 * all callers of getExecutor.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

import java.util.concurrent.ExecutorService;

/**
 * Opens the content database file (the data source's first folder provider) on first use.
 */
public class DatabaseProvider implements Database {

    public final FileNameResolver dataSource;
    public final ExecutorService executor;
    public DatabaseExecutor databaseExecutor;

    public DatabaseProvider(FileNameResolver dataSource, ExecutorService executor) {
        this.dataSource = dataSource;
        this.executor = executor;
    }

    /**
     * synchronized keeps two first callers from opening the file twice. If openDatabase throws,
     * the field stays null and the next call tries again.
     */
    public synchronized DatabaseExecutor getExecutor() {
        if (databaseExecutor == null) {
            SQLiteDatabase database = SQLiteDatabase.openDatabase(dataSource.dirProvider.get().getPath(), null,
                    SQLiteDatabase.OPEN_READONLY);
            databaseExecutor = new DatabaseExecutor(database, executor);
        }
        return databaseExecutor;
    }
}
