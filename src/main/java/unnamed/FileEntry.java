package unnamed;

import java.io.File;

/**
 * An asset and the file it is kept in.
 */
public class FileEntry {

    public final AssetReference asset;
    public final File file;

    public FileEntry(AssetReference asset, File file) {
        this.asset = asset;
        this.file = file;
    }
}
