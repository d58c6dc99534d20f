/*
 * Ties the camera's auto-focus callback to capture: it calls takePicture and hands source and
 * subscriber to a PictureResultCallback for the JPEG data.
 */
package unnamed;

import android.hardware.Camera;

import rx.Subscriber;

/**
 * Takes the picture once the auto focus ends, focused or not.
 */
public class FocusResultCallback implements Camera.AutoFocusCallback {

    public final CameraFocusOnSubscribe source;
    public final Subscriber subscriber;

    public FocusResultCallback(CameraFocusOnSubscribe source, Subscriber subscriber) {
        this.source = source;
        this.subscriber = subscriber;
    }

    @Override
    public void onAutoFocus(boolean success, Camera camera) {
        // The success flag is ignored, so a failed focus still takes the picture.
        camera.takePicture(null, null, new PictureResultCallback(source, subscriber));
    }
}
