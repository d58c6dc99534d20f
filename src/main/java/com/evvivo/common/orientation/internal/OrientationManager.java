/*
 * Turns the orientation sensor's degree readings into changes of the display rotation, and does so
 * only between start and stop. The sensor callback, attachCamera and detachCamera share the camera
 * list and the last rotation, so all three synchronize on this object.
 */
package com.evvivo.common.orientation.internal;

import android.content.Context;
import android.view.OrientationEventListener;
import android.view.WindowManager;

import com.evvivo.common.rendering.internal.NativeRenderer;

import java.util.ArrayList;
import java.util.List;

/**
 * Watches the device orientation while started and passes each new display rotation to the native
 * renderer and to the attached cameras. A camera gets the current rotation when it is attached.
 */
public class OrientationManager extends OrientationEventListener {

    private final WindowManager windowManager;
    private final List<OrientationListener> cameras = new ArrayList<>();
    private NativeRenderer nativeRenderer;
    /**
     * -1 matches no Surface.ROTATION_ value, so the first sensor callback always forwards the
     * rotation.
     */
    private int rotation = -1;

    public OrientationManager(Context context, int sensorDelay) {
        super(context, sensorDelay);
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }

    public void setNativeRenderer(NativeRenderer nativeRenderer) {
        this.nativeRenderer = nativeRenderer;
    }

    public void start() {
        enable();
    }

    public void stop() {
        disable();
    }

    public synchronized void attachCamera(OrientationListener camera) {
        cameras.add(camera);
        // This is read straight from the display, so a camera attached before any sensor callback
        // still starts with a rotation.
        camera.onOrientationChanged(windowManager.getDefaultDisplay().getRotation());
    }

    public synchronized void detachCamera(OrientationListener camera) {
        cameras.remove(camera);
    }

    @Override
    public synchronized void onOrientationChanged(int degrees) {
        // The degrees reading is unused. For example, rotations 0 then 0 stop here, while 0 then 1
        // reach the renderer and every camera.
        int newRotation = windowManager.getDefaultDisplay().getRotation();
        if (newRotation == rotation) {
            return;
        }
        rotation = newRotation;
        if (nativeRenderer != null) {
            nativeRenderer.setDeviceOrientation(newRotation);
        }
        for (OrientationListener camera : cameras) {
            camera.onOrientationChanged(newRotation);
        }
    }
}
