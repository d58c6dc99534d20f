/*
 * Three enums name the camera choices; CameraConfig defaults to the DEFAULT position, SD_640x480
 * resolution and CONTINUOUS focus.
 */
package com.evvivo.common.camera;

/**
 * The camera choices of a startup configuration.
 */
public class CameraSettings {

    public enum CameraPosition {
        DEFAULT,
        BACK,
        FRONT
    }

    public enum CameraResolution {
        SD_640x480,
        HD_1280x720,
        FULL_HD_1920x1080,
        AUTO
    }

    public enum CameraFocusMode {
        ONCE,
        CONTINUOUS,
        OFF
    }
}
