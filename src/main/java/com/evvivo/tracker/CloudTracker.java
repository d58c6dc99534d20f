package com.evvivo.tracker;

/**
 * Recognizes targets through a cloud target collection and then tracks them.
 *
 * @deprecated Use an {@link ImageTracker} with a {@link CloudRecognitionService} instead.
 */
@Deprecated
public interface CloudTracker extends Tracker<CloudTrackerEventListener> {
    void recognize();

    void startContinuousRecognition(double interval);

    void stopContinuousRecognition();

    /**
     * Keeps continuous recognition running while a target is tracked.
     */
    void deactivateContinuousRecognitionHandling();

    void stopExtendedTracking();

    String getAuthenticationToken();

    String getCollectionId();
}
