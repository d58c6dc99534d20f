package unnamed;

/**
 * Where an asset is kept: its file name below the cache folder.
 */
public class Cache {

    public final String fileName;

    public Cache(String fileName) {
        this.fileName = fileName;
    }
}
