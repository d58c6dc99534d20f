package unnamed;

import java.io.File;

/**
 * The app's folders on the device.
 */
public final class Directories {

    private Directories() {
    }

    /** The app's cache folder. */
    public static File cacheDir() {
        return AppEnvironment.getAppContext().getCacheDir();
    }
}
