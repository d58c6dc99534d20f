package com.evvivo.tracker;

/**
 * This interface represents an instant tracker returned by a {@link TrackerManager}.
 */
public interface InstantTracker {
    /**
     * API to give an estimate of the devices height above ground at the start position
     *
     * @param heightAboveGround height between the camera and the ground
     */
    void setDeviceHeightAboveGround(float heightAboveGround);

    /**
     * Sets the tracking state of the instant tracker.
     *
     * @param trackingState The new tracking state for the instant tracker.
     */
    void setState(InstantTrackingState trackingState);
}
