/*
 * Object tracker that relays the tracker manager's callbacks to its single listener, passing
 * itself as the source each time. The constructor keeps the manager and the target collection
 * resource. The configuration argument is not stored.
 */
package com.evvivo.tracker.internal;

import com.evvivo.tracker.ObjectTarget;
import com.evvivo.tracker.ObjectTracker;
import com.evvivo.tracker.ObjectTrackerListener;
import com.evvivo.tracker.TargetCollectionResource;

/**
 *  This class represents a ObjectTracker implementation.
 */
public class ObjectTrackerInternal implements ObjectTracker {

    private TrackerManagerInternal trackerManager;
    private TargetCollectionResource targetCollectionResource;
    private ObjectTrackerListener listener;

    public ObjectTrackerInternal(TrackerManagerInternal trackerManager, TargetCollectionResource targetCollectionResource, ObjectTrackerListener listener, Object configuration) {
        this.trackerManager = trackerManager;
        this.targetCollectionResource = targetCollectionResource;
        this.listener = listener;
    }

    public void trackerInitialized() {
        listener.onTargetsLoaded(this);
    }

    public void trackerFailed(String errorString) {
        // Loading failures are reported with the fixed code 1220 and the given message.
        listener.onErrorLoadingTargets(this, 1220, errorString);
    }

    public void targetLost(String target) {
        listener.onObjectLost(this, target);
    }

    public void targetRecognized(String target) {
        listener.onObjectRecognized(this, target);
    }

    public void tracking(ObjectTarget target) {
        listener.onObjectTracked(this, target);
    }
}
