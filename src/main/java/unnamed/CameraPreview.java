/*
 * Shows a camera's preview on a SurfaceView that registers itself as its own holder callback. When
 * the surface appears, the preview is attached to it, the configured display orientation is
 * applied and previewing starts; when the surface goes away, previewing stops. The view never
 * opens or releases the camera itself.
 */
package unnamed;

import android.content.Context;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;

/**
 * Shows the frames of an open camera; the preview runs while the surface exists.
 */
public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {

    public final int cameraId;
    public final Camera camera;
    public final PreviewConfig config;

    public CameraPreview(Context context, int cameraId, Camera camera, PreviewConfig config) {
        super(context);
        this.cameraId = cameraId;
        this.camera = camera;
        this.config = config;
        // Without this registration the surface callbacks below never fire, and the preview never
        // starts.
        getHolder().addCallback(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            // The display surface must be set before startPreview. An IOException here is rethrown
            // unchecked, out of surfaceCreated.
            camera.setPreviewDisplay(holder);
            camera.setDisplayOrientation(config.displayOrientation);
            camera.startPreview();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Size and format changes are ignored, and the preview keeps running as started.
     */
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        camera.stopPreview();
    }
}
