/*
 * Instant tracker whose setters delegate to the tracker manager, passing itself as the key. Its
 * callback methods relay manager events to the single listener. The configuration argument is
 * accepted but not stored.
 */
package com.evvivo.tracker.internal;

import com.evvivo.tracker.InstantTracker;
import com.evvivo.tracker.InstantTrackerListener;
import com.evvivo.tracker.InstantTrackingState;

/**
 * This class represents a InstantTracker implementation.
 */
public class InstantTrackerInternal implements InstantTracker {

    private final TrackerManagerInternal trackerManager;
    private final InstantTrackerListener listener;

    public InstantTrackerInternal(TrackerManagerInternal trackerManager, InstantTrackerListener listener, Object configuration) {
        this.trackerManager = trackerManager;
        this.listener = listener;
    }

    @Override
    public void setState(InstantTrackingState state) {
        trackerManager.setState(this, state);
    }

    @Override
    public void setDeviceHeightAboveGround(float height) {
        trackerManager.setDeviceHeightAboveGround(this, height);
    }

    public void startedTracking() {
        listener.onTrackingStarted(this);
    }

    public void tracked(InstantTargetInternal instantTarget) {
        listener.onTracked(this, instantTarget);
    }

    public void stoppedTracking() {
        listener.onTrackingStopped(this);
    }

    public void updateInitialization(InitializePoseInternal initializePose) {
        listener.onInitializationPoseChanged(this, initializePose);
    }

    public void changedState(int trackingState) {
        // The int is used as an ordinal into InstantTrackingState.values(), so 0 maps to the first
        // declared constant. An out-of-range value throws ArrayIndexOutOfBoundsException.
        listener.onStateChanged(this, InstantTrackingState.values()[trackingState]);
    }
}
