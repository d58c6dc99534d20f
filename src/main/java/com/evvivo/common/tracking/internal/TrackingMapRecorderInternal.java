/*
 * Keeps the Java side of a native tracking map recorder. Public start, stop and cancel calls
 * update the local recording and stop-request state and then forward to the native core. The core
 * reports back through the trackingMap… callback methods, and each one fans the event out to every
 * registered listener in registration order. The constructor creates the native object, hands it
 * the service manager pointer and registers this instance for callbacks, in that order, before any
 * recording call can run.
 */
package com.evvivo.common.tracking.internal;

import com.evvivo.common.jni.internal.NativeBinding;
import com.evvivo.common.tracking.RecognizedTarget;
import com.evvivo.common.tracking.TrackingMapRecorder;
import com.evvivo.common.tracking.TrackingMapRecorderEventListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class TrackingMapRecorderInternal implements NativeBinding, TrackingMapRecorder {

    /**
     * Returned through NativeBinding.getNativePtr; no Java code in this class assigns it.
     */
    private long nativePtr;

    /**
     * Listeners are appended without a duplicate check, so a listener registered twice receives
     * every event twice.
     */
    private List<TrackingMapRecorderEventListener> listeners = new ArrayList<>();

    /**
     * Holds the save name of the pending stop. A non-null value blocks further stop and cancel
     * calls until the next startRecording clears it.
     */
    private String stopRequestName = null;
    private boolean recording = false;
    /**
     * Passed to the core on start. When set, any state-change callback clears the recording flag.
     */
    private boolean finishOnStateChange = false;

    private final String storagePath;

    @Override
    public native void createNative();
    @Override
    public native void destroyNative();

    private native void setServiceManagerPointer(long pointer);
    private native void initCallback(TrackingMapRecorderInternal instance);

    private native void startRecordingInCore(boolean finish);

    private native void stopRecordingInCore(final String fileName);

    private native void cancelRecordingInCore();

    public TrackingMapRecorderInternal(final long serviceManagerPointer, final String storagePath) {
        // The native object must exist before the pointer and the callback instance can be
        // attached to it.
        createNative();
        setServiceManagerPointer(serviceManagerPointer);
        initCallback(this);
        this.storagePath = storagePath;
    }

    // public callbacks
    @Override
    public void registerTrackingMapRecorderEventListener(final TrackingMapRecorderEventListener listener) {
        listeners.add(listener);
    }

    // native callbacks
    public void trackingMapRecordingChangedState(final boolean recordingState) {
        // Clears the flag whatever recordingState is, including true.
        if(finishOnStateChange) {
            recording = false;
        }
        for(int i = 0; i < listeners.size(); i++) {
            listeners.get(i).onTrackingMapRecordingStateChanged(recordingState);
        }
    }

    public void trackingMapRecordingQualityChanged(final int newQuality, final int fusionQuality) {
        for(int i = 0; i < listeners.size(); i++) {
            listeners.get(i).onTrackingMapRecordingQualityChanged(newQuality, fusionQuality);
        }
    }

    public void canceledTrackingMapRecording() {
        // The flag is cleared before listeners run, so isRecording already returns false inside
        // their handlers.
        recording = false;
        for(int i = 0; i < listeners.size(); i++) {
            listeners.get(i).onTrackingMapRecordingCanceled();
        }
    }

    public void finishedSavingTrackingMap(final String path) {
        for(int i = 0; i < listeners.size(); i++) {
            // The path is wrapped in a File here, while failedToSaveMap passes the raw string
            // through.
            listeners.get(i).onFinishedSavingTrackingMap(new File(path));
        }
    }

    public void failedToSaveMap(final String path) {
        for(int i = 0; i < listeners.size(); i++) {
            listeners.get(i).onErrorSavingTrackingMap(path);
        }
    }

    @Override
    public void trackingMapRecordingDidUpdate(final RecognizedTarget recognizedTarget) {
        for (int i = 0; i < listeners.size(); i++) {
            listeners.get(i).onTrackingMapRecordingUpdate(recognizedTarget);
        }
    }

    // public calls
    @Override
    public void startRecording() {
        // Repeated start calls while recording do nothing.
        if (!recording) {
            recording = true;
            stopRequestName = null;
            startRecordingInCore(finishOnStateChange);
        }
    }

    @Override
    public void stopRecording(final String saveName) {
        // Only the first stop after a start takes effect. For example, start, stop("a"), stop("b")
        // sends only "a", because stopRequestName is then "a" and recording is false.
        if (stopRequestName == null && recording) {
            stopRequestName = saveName;
            stopRecordingInCore(saveName);
            recording = false;
        }
    }

    @Override
    public void cancelRecording() {
        // A cancel after a stop is ignored, since stopRequestName is already set.
        if (stopRequestName == null && recording) {
            cancelRecordingInCore();
            // Listeners are notified from Java right after the native cancel, through the same
            // path the core callback uses.
            canceledTrackingMapRecording();
        }
    }

    @Override
    public boolean isRecording() {
        return recording;
    }

    @Override
    public File getTrackingMapStorageLocation() {
        // A new File is built from the stored path on each call.
        return new File(storagePath);
    }

    // NativeBinding
    @Override
    public long getNativePtr() {
        return nativePtr;
    }
}
