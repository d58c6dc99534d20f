/*
 * Lifecycle and native-handle contract that a camera session delegates to.
 */
package com.evvivo.common.camera.internal;

public interface CameraBackend {
    boolean start2();
    void pause();
    void stop();
    long toNativeHandle(long cameraServicePointer);
}
