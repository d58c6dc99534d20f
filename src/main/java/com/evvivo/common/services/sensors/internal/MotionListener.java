package com.evvivo.common.services.sensors.internal;

/**
 * Receives what SensorProvider computes from the motion sensors.
 */
public interface MotionListener {
    void onDeviceOrientationChanged(float[] forwardMatrix);

    void onDeviceRotationChanged(float[] rotationMatrix);

    void onOrientationChanged(int rotation);

    void onAccuracyChanged(int accuracy);

    void onFrequencyChanged(int frequency);
}
