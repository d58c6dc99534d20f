package unnamed;

import java.io.File;

/**
 * Where the app keeps its own files.
 */
public class StorageUtils {

    public static File getRootDir() {
        return AppEnvironment.getAppContext().getFilesDir();
    }
}
