/*
 * Small file helpers: newOutputStream makes missing parent folders before opening, and delete
 * reports the result of File.delete.
 */
package unnamed;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class FileStreams {

    /**
     * A stream that writes the file anew, creating its folders first.
     */
    public static OutputStream newOutputStream(File file) throws IOException {
        File parent = file.getParentFile();
        // Throws only when the parent is missing and mkdirs fails; a path with no parent skips the
        // check.
        if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
            throw new IOException("Can not create " + parent);
        }
        return new FileOutputStream(file);
    }

    public static boolean delete(File file) {
        return file.delete();
    }
}
