package com.evvivo.tracker;

/**
 * This interface represents an image tracker created by a {@link TrackerManager}.
 */
public interface ImageTracker {

    /**
     * Sets the targets which can be used for extended tracking.
     * @param extendedTargets Names of the extended tracking targets.
     */
    void setExtendedTargets(String[] extendedTargets);

    /**
     * Stops tracking of extended targets.
     */
    void stopExtendedTracking();

    /**
     * Indicates if this tracker has currently any active extended tracking targets.
     * @return TRUE if there are active extended tracking targets, FALSE otherwise
     */
    boolean isExtendedTrackingActive();

}
