package com.evvivo.tracker;

/**
 * The listener that receives notifications for the {@link InstantTracker} tracking and its
 * tracking states.
 */
public interface InstantTrackerListener {

    /**
     * Called when the tracking state changes.
     *
     * @param instantTracker The InstantTracker instance triggering the callback.
     * @param newState       The new tracking state of the InstantTracker.
     */
    void onStateChanged(InstantTracker instantTracker, InstantTrackingState newState);

    /**
     * Called for every {@link InstantTarget} which is tracked in a camera frame.
     *
     * @param instantTracker The InstantTracker instance triggering the callback.
     * @param target         The currently tracked InstantTarget.
     */
    void onTracked(InstantTracker instantTracker, InstantTarget target);

    /**
     * Called every time the initialization pose changes.
     *
     * @param instantTracker The InstantTracker instance triggering the callback.
     * @param pose           The new initialization pose.
     */
    void onInitializationPoseChanged(InstantTracker instantTracker, InitializationPose pose);

    /**
     * Called when the instant tracking is started.
     *
     * @param instantTracker The InstantTracker instance triggering the callback.
     */
    void onTrackingStarted(InstantTracker instantTracker);

    /**
     * Called when the instant tracking is stopped.
     *
     * @param instantTracker The InstantTracker instance triggering the callback.
     */
    void onTrackingStopped(InstantTracker instantTracker);
}
