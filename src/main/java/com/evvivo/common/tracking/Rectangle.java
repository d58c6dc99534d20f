package com.evvivo.common.tracking;

/**
 * Where a target's corners lie in the camera frame, as the core reports it with a tracked image.
 */
public class Rectangle {
}
