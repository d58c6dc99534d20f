package unnamed;

import java.io.File;
import java.util.concurrent.Executors;

/**
 * Where the Continuum content lives: the asset folder, and the app database that holds the
 * continuum_* tables.
 */
public class StorageModule {

    /**
     * The folder is read on each get(), below the files folder of the running application.
     */
    public static Provider<File> storage() {
        return new Provider<File>() {
            @Override
            public File get() {
                return new File(ApplicationHolder.application.getFilesDir(), "continuum");
            }
        };
    }

    /**
     * DatabaseHolder.initialize must have run: its database is the one handed on. Writes go
     * through a single thread, so they run in submission order.
     */
    public static ContinuumDatabaseProvider database() {
        return new DatabaseExecutor(DatabaseHolder.database, Executors.newSingleThreadExecutor());
    }
}
