/*
 * Opens a file as a character reader that decodes UTF-8 whatever the platform's default charset
 * is; the caller must close it.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

/**
 * Opens the updater's files for reading.
 */
public class FileSystemAccess {

    public Reader reader(File file) throws FileNotFoundException {
        return new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8);
    }
}
