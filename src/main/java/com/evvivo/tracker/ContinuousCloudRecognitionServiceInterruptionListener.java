package com.evvivo.tracker;

/**
 * Told when the core interrupts continuous recognition, with the interruption's length.
 */
public interface ContinuousCloudRecognitionServiceInterruptionListener {
    void onInterruption(int interruptionDuration);
}
