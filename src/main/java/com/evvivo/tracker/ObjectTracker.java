package com.evvivo.tracker;

/**
 * This interface represents an object tracker created by a {@link TrackerManager}.
 */
public interface ObjectTracker {
}
