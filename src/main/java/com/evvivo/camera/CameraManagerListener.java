/*
 * Callbacks for camera open, open failure and release events.
 */
package com.evvivo.camera;

public interface CameraManagerListener {
    void onCameraOpen();
    void onCameraOpenFailure();
    void onCameraReleased();
}
