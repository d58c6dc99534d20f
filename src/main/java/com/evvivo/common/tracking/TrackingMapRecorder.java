package com.evvivo.common.tracking;

import java.io.File;

/**
 * Records the current tracking map and saves it under a name in the storage location.
 */
public interface TrackingMapRecorder {
    void registerTrackingMapRecorderEventListener(TrackingMapRecorderEventListener listener);

    void trackingMapRecordingDidUpdate(RecognizedTarget recognizedTarget);

    void startRecording();

    void stopRecording(String saveName);

    void cancelRecording();

    boolean isRecording();

    File getTrackingMapStorageLocation();
}
