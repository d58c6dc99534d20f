/*
 * Zoom, focus mode, focus distance, position and flash each have a setter with a matching getter.
 * Beside them are queries for what the device offers: maximum zoom, supported focus modes, manual
 * focus and camera ids. The texture id can only be set.
 */
package com.evvivo.common.camera.internal;

import com.evvivo.common.camera.CameraSettings;

/**
 * The settings of a running camera backend, as CameraManagerImpl reads and changes them.
 */
public interface CameraState {
    void setZoom(float zoomLevel);

    float getZoom();

    float getMaxZoom();

    void setFocusMode(CameraSettings.CameraFocusMode focusMode);

    CameraSettings.CameraFocusMode getFocusMode();

    String[] getSupportedFocusModes();

    void setFocusDistance(float focusDistance);

    float getFocusDistance();

    boolean isManualFocusSupported();

    void setCameraPosition(CameraSettings.CameraPosition position);

    CameraSettings.CameraPosition getCameraPosition();

    String[] getAvailableCameraIds();

    void setFlashEnabled(boolean enabled);

    boolean isFlashOn();

    void setTextureId(int textureId);
}
