/*
 * Passes device orientation and rotation matrices from the motion pipeline to native methods,
 * creating the native counterpart in the constructor and ignoring the other motion callbacks.
 */
package com.evvivo.common.services.sensors.internal;

import com.evvivo.common.jni.internal.NativeBinding;

public class AndroidDeviceMotionInterface implements NativeBinding, MotionListener {

    @Override
    public native void createNative();

    /**
     * No Java code here assigns this field; getNativePtr returns what the native side stores in
     * it, or 0.
     */
    private long nativePtr;

    public AndroidDeviceMotionInterface() {
        createNative();
    }

    @Override
    public native void onDeviceOrientationChanged(float[] forward_matrix);

    @Override
    public native void onDeviceRotationChanged(float[] rotation_matrix);

    @Override
    public void onOrientationChanged(int frequency) {
    }

    @Override
    public native void destroyNative();

    @Override
    public void onAccuracyChanged(int frequency) {
    }

    @Override
    public long getNativePtr() {
        return this.nativePtr;
    }

    @Override
    public void onFrequencyChanged(int frequency) {

    }
}
