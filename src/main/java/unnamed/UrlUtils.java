package unnamed;

import android.net.Uri;

import java.io.File;

public class UrlUtils {

    /**
     * A local path as a file:// URL; a string that has a scheme already stays as it is.
     */
    public static String toFileUrl(String path) {
        if (path == null || path.contains("://")) {
            return path;
        }
        return Uri.fromFile(new File(path)).toString();
    }
}
