/*
 * Sends each update-service event (start, progress, completion and error) to every listener in
 * array order with the same arguments, so that several listeners can follow one update run. An
 * exception from one listener propagates and skips the listeners after it.
 */
package unnamed;

import io.calvaza.android.manager.tourdata.service.AbstractUpdateService;

/**
 * Tells each listener in turn.
 */
public class CompositeUpdateListener implements UpdateNotificationListener {

    /**
     * The array is kept as passed, and a null array makes every callback throw
     * NullPointerException.
     */
    public final UpdateNotificationListener[] listeners;

    public CompositeUpdateListener(UpdateNotificationListener[] listeners) {
        this.listeners = listeners;
    }

    @Override
    public void onStart(AbstractUpdateService service, boolean updateTour, String assetSku, int assetFileCount) {
        for (UpdateNotificationListener listener : listeners) listener.onStart(service, updateTour, assetSku, assetFileCount);
    }

    @Override
    public void onProgress(AbstractUpdateService service, boolean updateTour, String assetSku, AssetReference newAsset) {
        for (UpdateNotificationListener listener : listeners) listener.onProgress(service, updateTour, assetSku, newAsset);
    }

    @Override
    public void onComplete(AbstractUpdateService service, boolean updateTour, String assetSku) {
        for (UpdateNotificationListener listener : listeners) listener.onComplete(service, updateTour, assetSku);
    }

    @Override
    public void onError(AbstractUpdateService service, boolean updateTour, String assetSku, Throwable t) {
        for (UpdateNotificationListener listener : listeners) listener.onError(service, updateTour, assetSku, t);
    }
}
