package unnamed;

/**
 * What the update server says about the latest kiosk build: its version and where its APK is.
 */
public class KioskMetadata {

    public int versionCode;
    public String versionName;
    public String url;
}
