package unnamed;

import rx.Single;

/**
 * Where the kiosk's update screens find the latest build's metadata and the APK downloader, both
 * set by Kiosk.Builder.apply.
 */
public class UpdateController {

    public static Single<KioskMetadata> availability;
    public static DownloadRequester downloader;
}
