package unnamed;

import android.hardware.Camera;

import rx.Subscriber;

/**
 * Hands the JPEG data of the picture to the subscriber, then completes.
 */
public class PictureResultCallback implements Camera.PictureCallback {

    public final CameraFocusOnSubscribe source;
    public final Subscriber subscriber;

    public PictureResultCallback(CameraFocusOnSubscribe source, Subscriber subscriber) {
        this.source = source;
        this.subscriber = subscriber;
    }

    @Override
    public void onPictureTaken(byte[] data, Camera camera) {
        subscriber.onNext(data);
        subscriber.onCompleted();
    }
}
