/*
 * Runs CaptureActivity over Robolectric's camera shadow. Capture waits for autofocus, and each
 * test completes it by invoking the shadow's autofocus callback by hand. The capture tests make
 * the computation scheduler immediate so saving finishes before the checks, and every hook is
 * reset after each test.
 */
package io.calvaza.app.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.view.View;

import java.io.File;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCamera;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

import unnamed.AppContext;

/** The capture screen takes a picture and hands its file back; the camera switch pairs the filter. */
@RunWith(RobolectricTestRunner.class)
public class CaptureActivityTest {

    @After
    public void resetHooks() {
        RxJavaHooks.reset();
    }

    @Test
    public void takesThePictureAndReturnsItsFile() {
        RxJavaHooks.setOnComputationScheduler(s -> Schedulers.immediate());
        CaptureActivity activity = Robolectric.buildActivity(CaptureActivity.class).setup().get();
        Camera camera = activity.cameraView.camera;
        View button = new View(activity);

        // A detached View is passed in as the clicked button, so its enabled state can be read
        // afterwards.
        activity.onCaptureClick(button);
        shadowOf(camera).invokeAutoFocusCallback(true, camera);

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        // The result's data is a file URI, and the file at its path must exist.
        assertTrue(new File(result.getData().getPath()).exists());
        // On success the button stays disabled while the activity finishes.
        assertEquals(false, button.isEnabled());
    }

    @Test
    public void aPictureThatCannotBeSavedLetsTheVisitorTryAgain() throws Exception {
        RxJavaHooks.setOnComputationScheduler(s -> Schedulers.immediate());
        CaptureActivity activity = Robolectric.buildActivity(CaptureActivity.class).setup().get();
        File filesDir = activity.getFilesDir();
        // Swapping the files directory for a plain file with the same name makes writing the
        // picture fail.
        assertTrue(filesDir.delete() && filesDir.createNewFile());
        Camera camera = activity.cameraView.camera;
        View button = new View(activity);

        activity.onCaptureClick(button);
        shadowOf(camera).invokeAutoFocusCallback(true, camera);

        assertFalse(activity.isFinishing());
        // After a failed save the button is enabled again and the overlay's alpha is back to zero.
        assertTrue(button.isEnabled());
        assertEquals(0f, activity.cameraView.overlay.getAlpha(), 0f);
    }

    @Test
    public void invertSwitchesTheCameraWithItsFilter() {
        CaptureActivity activity = Robolectric.buildActivity(CaptureActivity.class).setup().get();
        // The screen opens the front camera first, paired with the primary filter.
        assertEquals(Camera.CameraInfo.CAMERA_FACING_FRONT, ShadowCamera.getLastOpenedCameraId());
        assertSame(CaptureActivity.primaryFilter, AppContext.bitmapFilter);

        // Each call flips both the open camera and the global bitmap filter, so two calls return
        // to the start.
        activity.onInvertClick(null);
        assertEquals(Camera.CameraInfo.CAMERA_FACING_BACK, ShadowCamera.getLastOpenedCameraId());
        assertSame(CaptureActivity.secondaryFilter, AppContext.bitmapFilter);

        activity.onInvertClick(null);
        assertEquals(Camera.CameraInfo.CAMERA_FACING_FRONT, ShadowCamera.getLastOpenedCameraId());
        assertSame(CaptureActivity.primaryFilter, AppContext.bitmapFilter);
    }
}
