/*
 * Filename filter, shared as INSTANCE, that accepts only names ending in .envelope; the directory
 * argument is ignored.
 */
package unnamed;

import java.io.File;
import java.io.FilenameFilter;

public final class EnvelopeFileFilter implements FilenameFilter {
    public static final EnvelopeFileFilter INSTANCE = new EnvelopeFileFilter();

    @Override
    public final boolean accept(File file, String name) {
        int mode = EnvelopeStore.MODE;
        // The suffix test is case-sensitive, so x.ENVELOPE is rejected.
        return name.endsWith(".envelope");
    }
}
