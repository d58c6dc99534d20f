/*
 * Forwards camera controls from the public camera manager to the camera adapter of whichever
 * session is attached, and reports attach, release and open-failure events to one optional
 * listener. attachCamera and releaseCamera set or clear the shared session field. Each control
 * call checks that field first: while no session is attached, setters do nothing and getters
 * return a fixed fallback. Setting a listener replaces any earlier one, and null turns callbacks
 * off.
 */
package com.evvivo.camera.internal;

import com.evvivo.camera.CameraManager;
import com.evvivo.camera.CameraManagerListener;
import com.evvivo.common.camera.CameraSettings;
import com.evvivo.common.camera.internal.CameraSession;

public class CameraManagerImpl implements CameraManager {

    /**
     * Null until attachCamera and again after releaseCamera; while null, the camera-backed getters
     * return null, 1.0, 0.0 or false.
     */
    private CameraSession camera;
    private CameraManagerListener listener2 = null;

    /**
     * The session is cleared before the callback, so a listener reacting to onCameraReleased
     * already sees the fallback values.
     */
    public void releaseCamera(){
        camera = null;
        if( listener2 != null )
            listener2.onCameraReleased();
    }

    /**
     * The session is stored before the callback, so onCameraOpen can already query zoom, focus and
     * flash through this manager.
     */
    public void attachCamera(CameraSession camera) {
        this.camera = camera;
        if( listener2 != null )
            listener2.onCameraOpen();
    }

    /**
     * Only notifies; any attached session is left in place.
     */
    public void notifyCameraOpenFailure(){
        if( listener2 != null )
            listener2.onCameraOpenFailure();
    }

    @Override
    public void disableCameraFlashLight() {
        if (camera != null) {
            camera.getCameraAdapter().setFlashEnabled(false);
        }
    }

    @Override
    public void enableCameraFlashLight() {
        if (camera != null) {
            camera.getCameraAdapter().setFlashEnabled(true);
        }
    }

    @Override
    public CameraSettings.CameraPosition getCameraPosition() {
        if (camera != null) {
            return camera.getCameraAdapter().getCameraPosition();
        }
        return null;
    }

    @Override
    public float getCurrentZoomLevel() {
        if(camera != null){
            return camera.getCameraAdapter().getZoom();
        }
        // With no session, zoom reports 1.0, and getMaxZoomLevel uses the same fallback, so the
        // reported range is 1.0 to 1.0.
        return 1.0f;
    }

    @Override
    public CameraSettings.CameraFocusMode getFocusMode() {
        if (camera != null) {
            return camera.getCameraAdapter().getFocusMode();
        }
        return null;
    }

    @Override
    public CameraManagerListener getListener() {
        return listener2;
    }

    @Override
    public float getManualFocusDistance() {
        if (camera != null) {
            return camera.getCameraAdapter().getFocusDistance();
        }
        // Returns 0.0 when no session is attached.
        return 0.0f;
    }

    @Override
    public float getMaxZoomLevel() {
        if (camera != null) {
            return camera.getCameraAdapter().getMaxZoom();
        }
        return 1.0f;
    }

    @Override
    public boolean isCameraFlashLightEnabled() {
        // Short-circuits to false without fetching the adapter while no session is attached.
        return camera != null && camera.getCameraAdapter().isFlashOn();
    }

    @Override
    public boolean isManualFocusAvailable() {
        return camera != null && camera.getCameraAdapter().isManualFocusSupported();
    }

    @Override
    public void setCameraPosition(CameraSettings.CameraPosition cameraPosition) {
        if (camera != null) {
            camera.getCameraAdapter().setCameraPosition(cameraPosition);
        }
    }

    @Override
    public void setFocusMode(CameraSettings.CameraFocusMode focusMode) {
        if (camera != null) {
            camera.getCameraAdapter().setFocusMode(focusMode);
        }
    }

    @Override
    public void setListener(CameraManagerListener listener) {
        this.listener2 = listener;
    }

    @Override
    public void setManualFocusDistance(float distanceInMeters) {
        if (camera != null) {
            camera.getCameraAdapter().setFocusDistance(distanceInMeters);
        }
    }

    /**
     * With no session the texture id is dropped, not kept for a later attachCamera.
     */
    @Override
    public void setTextureId(int textureId) {
        if (camera != null) {
            camera.getCameraAdapter().setTextureId(textureId);
        }
    }

    @Override
    public void setZoomLevel(float zoomFactor) {
        if (camera != null) {
            camera.getCameraAdapter().setZoom(zoomFactor);
        }
    }
}
