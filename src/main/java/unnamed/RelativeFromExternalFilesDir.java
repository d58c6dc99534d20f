package unnamed;

import java.io.File;

/**
 * The content base folder, calvaza-ui inside the app's external files dir.
 */
public class RelativeFromExternalFilesDir implements Provider<File> {

    @Override
    public File get() {
        return new File(AppEnvironment.getAppContext().getExternalFilesDir(null), "calvaza-ui");
    }
}
