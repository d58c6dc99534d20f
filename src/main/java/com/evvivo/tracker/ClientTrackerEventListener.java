/*
 * Adds the deprecated ClientTracker's loading outcome to the shared tracking callbacks.
 */
package com.evvivo.tracker;

public interface ClientTrackerEventListener extends TrackerEventListener {
    void onErrorLoading(ClientTracker tracker, String message);

    void onTrackerFinishedLoading(ClientTracker tracker, String targetCollectionId);
}
