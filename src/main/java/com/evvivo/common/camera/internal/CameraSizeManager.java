package com.evvivo.common.camera.internal;

import android.graphics.ImageFormat;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;

import com.evvivo.common.camera.CameraSize;

import java.io.IOException;

/**
 * Holds the preview size of the legacy camera, runs its preview into an offscreen texture and
 * hands every NV21 frame to the native camera interface.
 */
@SuppressWarnings("deprecation")
public class CameraSizeManager implements Camera.PreviewCallback {

    private CameraSize size;
    private AndroidCameraInterface cameraInterface;
    private SurfaceTexture previewTexture;

    public void setSize(CameraSize size) {
        this.size = size;
    }

    public CameraSize getSize() {
        return size;
    }

    public void setCameraInterface(AndroidCameraInterface cameraInterface) {
        this.cameraInterface = cameraInterface;
    }

    /**
     * Applies the preview size and starts the preview. Two frame buffers circulate between the
     * camera and onPreviewFrame.
     */
    public void setCamera(Camera camera) throws IOException {
        Camera.Parameters parameters = camera.getParameters();
        parameters.setPreviewSize(size.getWidth(), size.getHeight());
        parameters.setPreviewFormat(ImageFormat.NV21);
        camera.setParameters(parameters);
        cameraInterface.updatePreviewSize(size.getWidth(), size.getHeight());

        int bufferSize = size.getWidth() * size.getHeight() * ImageFormat.getBitsPerPixel(ImageFormat.NV21) / 8;
        camera.addCallbackBuffer(new byte[bufferSize]);
        camera.addCallbackBuffer(new byte[bufferSize]);
        camera.setPreviewCallbackWithBuffer(this);

        previewTexture = new SurfaceTexture(0);
        camera.setPreviewTexture(previewTexture);
        camera.startPreview();
    }

    public void removeCamera(Camera camera) {
        camera.setPreviewCallbackWithBuffer(null);
        camera.stopPreview();
        if (previewTexture != null) {
            previewTexture.release();
            previewTexture = null;
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        if (cameraInterface != null) {
            cameraInterface.update(data, data.length);
        }
        camera.addCallbackBuffer(data);
    }
}
