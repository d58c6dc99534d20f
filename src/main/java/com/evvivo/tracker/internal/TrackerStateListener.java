/*
 * Declares five callbacks: a tracker becoming ready, failing with an integer error code, pausing
 * or being destroyed, and an instant tracker changing its InstantTrackingState.
 */
package com.evvivo.tracker.internal;

import com.evvivo.tracker.InstantTracker;
import com.evvivo.tracker.InstantTrackingState;
import com.evvivo.tracker.Tracker;

/**
 * Internal callbacks about tracker and instant tracking state.
 */
public interface TrackerStateListener {

    void onTrackerReady(Tracker tracker);

    void onTrackerError(Tracker tracker, int errorCode);

    void onTrackerPaused(Tracker tracker);

    void onTrackerDestroyed(Tracker tracker);

    void onInstantTrackingStateChanged(InstantTracker instantTracker, InstantTrackingState trackingState);
}
