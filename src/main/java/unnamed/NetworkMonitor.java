package unnamed;

import java.io.File;

/**
 * The digest of a stored file: the hex MD5 of its bytes (SettingsValidator's), or null when the
 * file is missing or can't be read.
 */
public class NetworkMonitor extends SettingsValidator {

    @Override
    public String convert(File file) {
        try {
            return super.convert(file);
        } catch (IllegalStateException e) {
            return null;
        }
    }
}
