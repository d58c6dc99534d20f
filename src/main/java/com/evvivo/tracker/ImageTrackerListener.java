package com.evvivo.tracker;

/**
 * The listener that receives notifications from an {@link ImageTracker}.
 */
public interface ImageTrackerListener {

    /**
     * Called when a problem occurred while loading the {@link TargetCollectionResource}.
     *
     * @param tracker   the image tracker triggering the event
     * @param errorCode the error code of the occurred error
     * @param message   A message providing further information why the loading of the {@link TargetCollectionResource} failed.
     */
    void onErrorLoadingTargets(ImageTracker tracker, int errorCode, String message);

    /**
     * On extended tracking quality changed.
     *
     * @param tracker         the tracker triggering the event
     * @param targetName      the name of the {@link ImageTarget} which quality changed
     * @param initQuality     the quality of the initialization
     * @param targetQuality   the quality of the tracking of the {@link ImageTarget}
     */
    void onExtendedTrackingQualityChanged(ImageTracker tracker, String targetName, int initQuality, int targetQuality);

    /**
     * Called when an {@link ImageTarget} is lost.
     *
     * @param tracker    the tracker triggering the event
     * @param targetName The name of the {@link ImageTarget} which was lost.
     */
    void onImageLost(ImageTracker tracker, String targetName);

    /**
     * Called when an {@link ImageTarget} is recognized by the tracker.
     *
     * @param tracker    the tracker triggering the event
     * @param targetName The name of the {@link ImageTarget} which was recognized.
     */
    void onImageRecognized(ImageTracker tracker, String targetName);

    /**
     * Called for every {@link ImageTarget} which is tracked in a camera frame.
     *
     * @param tracker the tracker triggering the event
     * @param target  the currently tracked target
     */
    void onImageTracked(ImageTracker tracker, ImageTarget target);

    /**
     * Triggered when the targets were successfully loaded.
     *
     * @param tracker the tracker triggering the event
     */
    void onTargetsLoaded(ImageTracker tracker);
}
