/*
 * An immutable width and height; CameraSizeManager sets the preview to it and sizes its NV21 frame
 * buffers from it.
 */
package com.evvivo.common.camera;

/**
 * A camera frame size in pixels.
 */
public class CameraSize {
    private final int width;
    private final int height;

    public CameraSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
