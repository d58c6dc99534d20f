package com.evvivo.camera;

import com.evvivo.common.camera.CameraSettings;

/**
 * Controls the camera that the SDK has opened. Without an open camera the calls do nothing and
 * the getters answer defaults.
 */
public interface CameraManager {
    void enableCameraFlashLight();

    void disableCameraFlashLight();

    boolean isCameraFlashLightEnabled();

    CameraSettings.CameraPosition getCameraPosition();

    void setCameraPosition(CameraSettings.CameraPosition cameraPosition);

    CameraSettings.CameraFocusMode getFocusMode();

    void setFocusMode(CameraSettings.CameraFocusMode focusMode);

    boolean isManualFocusAvailable();

    float getManualFocusDistance();

    void setManualFocusDistance(float distanceInMeters);

    float getCurrentZoomLevel();

    float getMaxZoomLevel();

    void setZoomLevel(float zoomFactor);

    void setTextureId(int textureId);

    CameraManagerListener getListener();

    void setListener(CameraManagerListener listener);
}
