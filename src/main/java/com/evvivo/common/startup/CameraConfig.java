package com.evvivo.common.startup;

import com.evvivo.common.camera.CameraSettings;

/**
 * Startup settings shared by every camera session: licence key, origin and the camera choices.
 * Camera2 is used where the device has it unless it is switched off here.
 */
public abstract class CameraConfig {

    protected String mOrigin;
    private String mLicenseKey = "";
    private CameraSettings.CameraPosition mCameraPosition = CameraSettings.CameraPosition.DEFAULT;
    private CameraSettings.CameraResolution mCameraResolution = CameraSettings.CameraResolution.SD_640x480;
    private CameraSettings.CameraFocusMode mCameraFocusMode = CameraSettings.CameraFocusMode.CONTINUOUS;
    /**
     * Normalized: 0 is the closest focus, 1 infinity.
     */
    private float mCameraManualFocusDistance = 1.0f;
    private boolean mCamera2Enabled = true;

    public abstract String getDefaultOrigin();

    public abstract boolean isValidOrigin();

    /**
     * The default origin stands in for a missing or unknown one.
     */
    public String getOrigin() {
        return isValidOrigin() ? mOrigin : getDefaultOrigin();
    }

    public String getLicenseKey() {
        return mLicenseKey;
    }

    public void setLicenseKey(String licenseKey) {
        mLicenseKey = licenseKey;
    }

    public CameraSettings.CameraPosition getCameraPosition() {
        return mCameraPosition;
    }

    public void setCameraPosition(CameraSettings.CameraPosition cameraPosition) {
        mCameraPosition = cameraPosition;
    }

    public CameraSettings.CameraResolution getCameraResolution() {
        return mCameraResolution;
    }

    public void setCameraResolution(CameraSettings.CameraResolution cameraResolution) {
        mCameraResolution = cameraResolution;
    }

    public CameraSettings.CameraFocusMode getCameraFocusMode() {
        return mCameraFocusMode;
    }

    public float getCameraManualFocusDistance() {
        return mCameraManualFocusDistance;
    }

    public boolean isCamera2Enabled() {
        return mCamera2Enabled;
    }

    public void setCamera2Enabled(boolean camera2Enabled) {
        mCamera2Enabled = camera2Enabled;
    }
}
