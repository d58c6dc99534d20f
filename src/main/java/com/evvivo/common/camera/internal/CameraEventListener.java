package com.evvivo.common.camera.internal;

/**
 * Camera backends report through this to their CameraSession, and the session to the SDK.
 */
public interface CameraEventListener {
    void notifyCameraOpened();

    void notifyCameraClosed();

    void notifyCameraError();
}
