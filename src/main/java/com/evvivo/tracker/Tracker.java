package com.evvivo.tracker;

/**
 * A tracker of the deprecated API: events go to the listeners registered on it.
 */
public interface Tracker<ListenerType> {

    enum TrackingType {
        Tracking_2D,
        Tracking_3D
    }

    void registerTrackerEventListener(ListenerType listener);

    TrackingType getTrackingType();
}
