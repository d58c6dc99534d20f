package com.evvivo.common.orientation.internal;

/**
 * Receives the display rotation, one of the Surface.ROTATION_ values.
 */
public interface OrientationListener {
    void onOrientationChanged(int newOrientation);
}
