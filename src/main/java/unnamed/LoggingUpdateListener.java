/*
 * Writes one log line under the given tag for each update callback, keyed by asset SKU. Start,
 * progress and completion are logged at debug level and failures at error level with the throwable
 * attached. The service and updateTour arguments are not used.
 */
package unnamed;

import android.util.Log;

import io.calvaza.android.manager.tourdata.service.AbstractUpdateService;

/**
 * Logs an update's steps under the tag.
 */
public class LoggingUpdateListener implements UpdateNotificationListener {

    public final String tag;

    public LoggingUpdateListener(String tag) {
        this.tag = tag;
    }

    @Override
    public void onStart(AbstractUpdateService service, boolean updateTour, String assetSku, int assetFileCount) {
        // Example: "update of SKU: 12 files".
        Log.d(tag, "update of " + assetSku + ": " + assetFileCount + " files");
    }

    @Override
    public void onProgress(AbstractUpdateService service, boolean updateTour, String assetSku, AssetReference newAsset) {
        // newAsset must be non-null, or reading its key throws NullPointerException.
        Log.d(tag, "update of " + assetSku + ": " + newAsset.key);
    }

    @Override
    public void onComplete(AbstractUpdateService service, boolean updateTour, String assetSku) {
        Log.d(tag, "update of " + assetSku + " done");
    }

    @Override
    public void onError(AbstractUpdateService service, boolean updateTour, String assetSku, Throwable t) {
        // The throwable is passed to Log.e, so its stack trace is logged too.
        Log.e(tag, "update of " + assetSku + " failed", t);
    }
}
