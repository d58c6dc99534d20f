/*
 * Callbacks for a TrackingMapRecorder's listener: recording state, quality, cancellation, target
 * updates and the outcome of a save, which is a File on success and a path on error.
 */
package com.evvivo.common.tracking;

import java.io.File;

public interface TrackingMapRecorderEventListener {
    void onTrackingMapRecordingStateChanged(boolean recording);

    void onTrackingMapRecordingQualityChanged(int quality, int fusionQuality);

    void onTrackingMapRecordingCanceled();

    void onFinishedSavingTrackingMap(File file);

    void onErrorSavingTrackingMap(String path);

    void onTrackingMapRecordingUpdate(RecognizedTarget recognizedTarget);
}
