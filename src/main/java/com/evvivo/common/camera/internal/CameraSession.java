/*
 * Wraps one camera backend picked at construction: DeviceCamera2 on API level 22 or above when the
 * config enables Camera2, otherwise DeviceCamera. Lifecycle calls set a started or stopped flag
 * and then forward to the backend. Backend open, close and error events are passed on to the
 * listener given at construction. The backend is also cast to CameraState and OrientationListener,
 * so both backends must implement those types or those calls throw ClassCastException.
 */
package com.evvivo.common.camera.internal;

import android.content.Context;
import android.os.Build;

import com.evvivo.common.Lifecycle;
import com.evvivo.common.orientation.internal.OrientationListener;
import com.evvivo.common.startup.CameraConfig;

public class CameraSession implements Lifecycle, CameraEventListener,OrientationListener {

    public static final String CAMERA_NAME = "camera";
    private CameraBackend backend;
    private CameraEventListener listener;
    /**
     * Starts as STOPPED, and both pause and stop set it back, so isStarted cannot tell a paused
     * session from a stopped one.
     */
    private LifecycleState state = LifecycleState.STOPPED;

    public CameraSession(final Context context,
                         CameraEventListener listener,
                         CameraConfig cameraConfig,
                         int textureId
    ){
        if((Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1 && cameraConfig.isCamera2Enabled())){
            backend = new DeviceCamera2(context,cameraConfig,this,textureId);
        }else{
            backend = new DeviceCamera(context,cameraConfig,this, textureId);
        }

        this.listener =  listener;

    }

    public final CameraState getCameraAdapter(){
        return (CameraState) backend;
    }

    @Override
    public boolean start() {
        // The flag is set before the backend starts, so isStarted is true even when start2 returns
        // false.
        state = LifecycleState.STARTED;
        return backend.start2();
    }

    @Override
    public boolean isStarted() {
        return state == LifecycleState.STARTED;
    }

    @Override
    public void pause() {
        state = LifecycleState.STOPPED;
        backend.pause();
    }

    @Override
    public void stop() {
        state = LifecycleState.STOPPED;
        backend.stop();
    }

    @Override
    public long toNativeHandle(long cameraServicePointer){
        return backend.toNativeHandle(cameraServicePointer);
    }

    @Override
    public void notifyCameraOpened() {
        if( listener != null ){
            listener.notifyCameraOpened();
        }
    }

    @Override
    public void notifyCameraClosed() {
        if( listener != null ){
            listener.notifyCameraClosed();
        }
    }

    @Override
    public void notifyCameraError() {
        if( listener != null ){
            listener.notifyCameraError();
        }
    }

    @Override
    public void onOrientationChanged(int deviceOrientation) {
        ((OrientationListener)backend).onOrientationChanged(deviceOrientation);
    }
}
