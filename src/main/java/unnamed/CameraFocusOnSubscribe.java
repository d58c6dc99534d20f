package unnamed;

import android.hardware.Camera;

import io.calvaza.android.utils.camera.CalvazaCameraView;

import rx.Observable;
import rx.Subscriber;

/**
 * Focuses the camera of the given view when auto focus is supported, otherwise takes the picture
 * right away; the result is reported to the subscriber.
 */
public class CameraFocusOnSubscribe implements Observable.OnSubscribe {

  public final CalvazaCameraView cameraView;

  public CameraFocusOnSubscribe(CalvazaCameraView cameraView) {
    this.cameraView = cameraView;
  }

  @Override
  public void call(Object o) {
    // The raw OnSubscribe receives an untyped Object, which is always treated as a Subscriber.
    final Subscriber subscriber = (Subscriber) o;
    final Camera.Parameters cameraParameters = cameraView.camera.getParameters();
    // Auto focus is tried only when the camera lists FOCUS_MODE_AUTO. Otherwise capture starts at
    // once and only the JPEG callback is set.
    if (cameraParameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
      cameraView.camera.autoFocus(new FocusResultCallback(this, subscriber));
    } else {
      cameraView.camera.takePicture(null, null, null, new PictureResultCallback(this, subscriber));
    }
  }
}
