package unnamed;

import io.calvaza.android.utils.camera.CalvazaCameraView;

import rx.functions.Action0;

/**
 * Releases the view's camera on the view's own thread once the capture is done.
 */
public class CameraReleaseAction implements Action0 {

    public final CalvazaCameraView cameraView;

    public CameraReleaseAction(CalvazaCameraView cameraView) {
        this.cameraView = cameraView;
    }

    @Override
    public void call() {
        cameraView.post(new Runnable() {
            @Override
            public void run() {
                cameraView.releaseCamera();
            }
        });
    }
}
