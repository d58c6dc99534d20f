package com.evvivo.tracker;

/**
 * Recognizes the camera image against a cloud target collection, once or at an interval.
 */
public interface CloudRecognitionService {
    String getClientToken();

    String getTargetCollectionId();

    boolean isInitialized();

    void recognize(CloudRecognitionServiceListener listener);

    /**
     * @param interval milliseconds between two requests, at least 1.
     */
    void startContinuousRecognition(double interval, ContinuousCloudRecognitionServiceInterruptionListener interruptionListener, CloudRecognitionServiceListener listener);

    void stopContinuousRecognition();
}
