/*
 * Java side of a native camera bridge. The constructor creates the native counterpart and then
 * passes it a camera service pointer. After that, frames, preview size and display settings go to
 * native code through the declared native methods. Frames arrive either as one byte array or as
 * three YUV planes with their strides.
 */
package com.evvivo.common.camera.internal;

import com.evvivo.common.jni.internal.NativeBinding;

import java.nio.ByteBuffer;

public class AndroidCameraInterface implements NativeBinding {

    /**
     * Handle of the native counterpart, returned by getNativePtr; no Java code in this class
     * assigns it.
     */
    private long nativePtr;

    public AndroidCameraInterface(long cameraServicePointer) {
        createNative();
        setCameraServicePointer(cameraServicePointer);
    }

    @Override
    public long getNativePtr() {
        return nativePtr;
    }

    @Override
    public native void createNative();

    @Override
    public native void destroyNative();

    public native void update(byte[] data, int dataLength);
    public native void updateYUV(ByteBuffer byteBufferY, ByteBuffer byteBufferU, ByteBuffer byteBufferV,
                                 int bufferYRowStride, int bufferUVRowStride, int bufferUVPixelStride);
    public native void updatePreviewSize(int width, int height);

    public native void setCameraMirrored(boolean isCameraMirrored);
    public native void setCameraLandscape(boolean isLandscape);
    public native void setTargetTextureId(int textureId);
    public native void updateCameraFieldOfView(float cameraFOV);
    public native void setCoreRendering(boolean isCoreRendering);
    public native void setSensorPositioning(boolean sensorPositioningEnabled, boolean useInstantPositioning);

    public native void stopCamera();

    private native void setCameraServicePointer(long cameraServicePointer);

}
