package unnamed;

import java.io.File;

/**
 * The asset files below one folder, named by the serializer.
 */
public class FileCache {

    public final String folder;
    public final Serializer serializer;

    public FileCache(String folder, Serializer serializer) {
        this.folder = folder;
        this.serializer = serializer;
    }

    public File file(ImageScope scope, AssetReference reference) {
        return new File(folder, serializer.resolve(scope, reference).fileName);
    }
}
