package com.evvivo.tracker;

/**
 * A file of targets that the core loads for image and object trackers.
 */
public interface TargetCollectionResource {
    String getURL();

    /**
     * Stops a load that is still running.
     */
    void cancel();

    boolean isLoading();
}
