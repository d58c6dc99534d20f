package unnamed;

import io.calvaza.android.manager.tourdata.service.AbstractUpdateService;

/**
 * Told of an update's start, each downloaded asset, and its end or error.
 */
public interface UpdateNotificationListener {

    void onStart(AbstractUpdateService service, boolean updateTour, String assetSku, int assetFileCount);

    void onProgress(AbstractUpdateService service, boolean updateTour, String assetSku, AssetReference newAsset);

    void onComplete(AbstractUpdateService service, boolean updateTour, String assetSku);

    void onError(AbstractUpdateService service, boolean updateTour, String assetSku, Throwable t);
}
