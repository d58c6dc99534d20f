package com.evvivo.tracker;

/**
 * Tracks the targets of a local target collection.
 *
 * @deprecated Use an {@link ImageTracker} or an {@link ObjectTracker} instead.
 */
@Deprecated
public interface ClientTracker extends Tracker<ClientTrackerEventListener> {
    void stopExtendedTracking();
}
