/*
 * Records the load state of a target collection at a URL and reports the outcome to a callback on
 * the Android main thread. The resource counts as loading from construction until one of the two
 * terminal methods runs. cancel delegates to the tracker manager.
 */
package com.evvivo.tracker.internal;

import android.os.Handler;
import android.os.Looper;

import com.evvivo.tracker.TargetCollectionResource;
import com.evvivo.tracker.TargetCollectionResourceLoadingCallback;

/**
 * This class represents a TargetCollectionResource implementation.
 */
public class TargetCollectionResourceInternal implements TargetCollectionResource {

    private TrackerManagerInternal trackerManager;
    private TargetCollectionResourceLoadingCallback loadingCallback;
    private String url;
    private boolean loading = false;

    public TargetCollectionResourceInternal(TrackerManagerInternal trackerManager, String url, TargetCollectionResourceLoadingCallback loadingCallback) {
        this.trackerManager = trackerManager;
        this.loadingCallback = loadingCallback;
        this.url = url;
        loading = true;
    }

    @Override
    public String getURL() {
        return this.url;
    }

    @Override
    public void cancel() {
        trackerManager.cancel(this);
    }

    @Override
    public boolean isLoading() {
        return loading;
    }

    public void targetCollectionResourceInitialized() {
        // The flag is cleared on the calling thread before the post, so isLoading can return false
        // before the callback has run.
        loading = false;
        // Posting to the main looper makes the callback run on the UI thread, whichever thread
        // reported completion.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loadingCallback.onFinish();
            }
        });
    }

    public void targetCollectionResourceFailed(final String errorString) {
        loading = false;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Load errors are reported with the fixed code 1160 and the message passed in.
                loadingCallback.onError(1160, errorString);
            }
        });
    }
}
