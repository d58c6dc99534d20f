/*
 * Callbacks shared by the deprecated trackers: a named target recognized or lost, its matrices
 * while it is tracked, and extended tracking quality.
 */
package com.evvivo.tracker;

import com.evvivo.common.tracking.RecognizedTarget;

public interface TrackerEventListener {
    void onTargetRecognized(Tracker tracker, String targetName);

    void onTargetLost(Tracker tracker, String targetName);

    void onTracking(Tracker tracker, RecognizedTarget recognizedTarget);

    void onExtendedTrackingQualityUpdate(Tracker tracker, String targetName, int modelToCameraQuality, int initializationToCameraQuality);
}
