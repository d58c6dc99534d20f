package com.evvivo.tracker;

/**
 * Told on the main thread when a {@link TargetCollectionResource} has loaded or failed to.
 */
public interface TargetCollectionResourceLoadingCallback {
    void onError(int errorCode, String errorMessage);

    void onFinish();
}
