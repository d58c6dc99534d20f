/*
 * Shared base for trackers: it keeps a fixed tracking type and a list of event listeners, and
 * sends each tracking event to every listener in the order they registered. Subclasses call
 * targetRecognized, targetLost, tracking and updatedExtendedTrackingQuality to raise events, and
 * must implement destroyTracker.
 */
package com.evvivo.tracker.internal;

import com.evvivo.common.tracking.RecognizedTarget;
import com.evvivo.tracker.Tracker;
import com.evvivo.tracker.TrackerEventListener;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseTrackerInternal<TrackerType extends Tracker, ListenerType extends TrackerEventListener> implements Tracker<ListenerType> {
    /**
     * Listeners are only ever added, never removed here, and duplicates are kept, so a listener
     * registered twice is called twice per event.
     */
    public final List<ListenerType> mListeners = new ArrayList<>();
    public final TrackingType mTrackingType;

    public BaseTrackerInternal(final TrackingType trackingType) {
        mTrackingType = trackingType;
    }

    @Override
    public void registerTrackerEventListener(final ListenerType listener) {
        mListeners.add(listener);
    }


    @Override
    public TrackingType getTrackingType() {
        return mTrackingType;
    }

    public abstract void destroyTracker();

    public void targetRecognized(String targetName) {
        // The loop bound is re-read on every pass, so a listener added while events are being sent
        // is also called in that same round.
        for (int i = 0; i < mListeners.size(); ++i) {
            mListeners.get(i).onTargetRecognized(this, targetName);
        }
    }

    public void targetLost(String targetName) {
        for (int i = 0; i < mListeners.size(); ++i) {
            mListeners.get(i).onTargetLost(this, targetName);
        }
    }

    public void tracking(final RecognizedTarget recognizedTarget) {
        for (int i = 0; i < mListeners.size(); ++i) {
            mListeners.get(i).onTracking(this, recognizedTarget);
        }
    }

    public void updatedExtendedTrackingQuality(final String trackableName, final int modelToCameraQuality, final int initializationToCameraQuality) {
        for (int i = 0; i < mListeners.size(); ++i) {
            mListeners.get(i).onExtendedTrackingQualityUpdate(this, trackableName, modelToCameraQuality, initializationToCameraQuality);
        }
    }
}
