package unnamed;

import java.io.File;

import rx.Observable;

/**
 * Downloads a file, such as a new app version's APK.
 */
public interface DownloadRequester {

    /**
     * Emits the downloaded file, then completes.
     */
    Observable<File> download(String url);
}
