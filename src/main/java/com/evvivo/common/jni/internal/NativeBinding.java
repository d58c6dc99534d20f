package com.evvivo.common.jni.internal;

/**
 * A Java object with a native counterpart. createNative stores the counterpart's address in the
 * object's nativePtr field, destroyNative frees it.
 */
public interface NativeBinding {
    void createNative();

    void destroyNative();

    long getNativePtr();
}
