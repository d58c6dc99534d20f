package unnamed;

import java.io.File;

/**
 * An asset to fetch again: from where, and into which file.
 */
public interface OutOfDateAsset {

    String getRemoteUrl();

    File getLocalFile();
}
