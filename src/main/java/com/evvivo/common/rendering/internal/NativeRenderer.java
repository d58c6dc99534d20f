package com.evvivo.common.rendering.internal;

/**
 * The core's renderer. Resuming it starts the core's services (camera and motion sensors),
 * pausing it pauses them, and destroying it ends them.
 */
public class NativeRenderer {

    private final long nativePtr;

    public NativeRenderer(long rendererPtr) {
        this.nativePtr = rendererPtr;
    }

    /**
     * Takes a RenderSettings.RenderingAPI ordinal.
     */
    public native void setRenderingAPI(int renderingAPI);

    public native void setDeviceOrientation(int rotation);

    public native void onSurfaceCreated();

    public native void onSurfaceChanged(int width, int height, int rotation);

    public native void onUpdate();

    public native void onDrawFrame();

    public native void onResume();

    public native void onPause();

    public native void destroy();
}
