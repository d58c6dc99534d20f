package com.evvivo.tracker;

/**
 * The listener that receives notifications from an {@link ObjectTracker}.
 */
public interface ObjectTrackerListener {

    /**
     * Called when the {@link TargetCollectionResource} is not loaded correctly.
     *
     * @param tracker   The {@link ObjectTracker} to which this listener is registered
     * @param errorCode Error code
     * @param message   Error message
     */
    void onErrorLoadingTargets(ObjectTracker tracker, int errorCode, String message);

    /**
     * Called when Object is lost in current frame.
     *
     * @param tracker    The {@link ObjectTracker} to which this listener is registered
     * @param objectName The name of the {@link ObjectTarget} which is lost.
     */
    void onObjectLost(ObjectTracker tracker, String objectName);

    /**
     * Called when Object is recognized in current frame.
     *
     * @param tracker    The {@link ObjectTracker} to which this listener is registered
     * @param objectName The name of the {@link ObjectTarget} which was recognized.
     */
    void onObjectRecognized(ObjectTracker tracker, String objectName);

    /**
     * Called for every {@link ObjectTarget} which is tracked in a camera frame.
     *
     * @param tracker The {@link ObjectTracker} to which this listener is registered
     * @param target  Tracked object target
     */
    void onObjectTracked(ObjectTracker tracker, final ObjectTarget target);

    /**
     * Called when the {@link TargetCollectionResource} is loaded and tracking can be started
     *
     * @param tracker The {@link ObjectTracker} to which this listener is registered
     */
    void onTargetsLoaded(ObjectTracker tracker);
}
