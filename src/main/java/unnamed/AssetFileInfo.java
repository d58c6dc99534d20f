package unnamed;

/**
 * One file of an asset in the asset definition: where it is served and its md5 (hex).
 */
public class AssetFileInfo {

    public String url;
    public String md5;

    public String getUrl() {
        return url;
    }

    public String getMd5() {
        return md5;
    }
}
