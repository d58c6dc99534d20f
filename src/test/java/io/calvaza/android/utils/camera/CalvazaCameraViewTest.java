/*
 * Drives CalvazaCameraView under Robolectric's camera shadow in two ways. One test follows a
 * camera's lifetime: the id chosen by the attribute, a switch to another camera, autofocus on
 * click, and release when the view is detached. The other test writes a plain JPEG and checks the
 * rotation that decodeRotated applies for each camera and orientation tag. Both tests read the
 * view's package-visible fields camera and cameraId directly, so the test sits in the view's
 * package.
 */
package io.calvaza.android.utils.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.media.ExifInterface;
import android.view.View;

import io.calvaza.app.R;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCamera;

/** The camera view opens, switches and frees the camera, and turns pictures upright. */
@RunWith(RobolectricTestRunner.class)
public class CalvazaCameraViewTest {

    @Test
    public void opensTheCameraOfItsAttributeAndSwitchesAndReleasesIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The cameraId attribute is set to "1", and the opened id is checked only after
        // setContentView attaches the view.
        CalvazaCameraView view = new CalvazaCameraView(activity,
                Robolectric.buildAttributeSet().addAttribute(R.attr.cameraId, "1").build());
        activity.setContentView(view);
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());
        Camera front = view.camera;
        // The same child count is asserted again after the switch, so switching keeps the number
        // of children unchanged.
        assertEquals(2, view.getChildCount());

        view.setCameraId(Camera.CameraInfo.CAMERA_FACING_BACK);
        assertTrue(shadowOf(front).isReleased());
        assertEquals(0, ShadowCamera.getLastOpenedCameraId());
        assertEquals(2, view.getChildCount());

        Camera back = view.camera;
        // Setting the id the view already uses must keep the same Camera object, not reopen it.
        view.setCameraId(Camera.CameraInfo.CAMERA_FACING_BACK);
        assertEquals(back, view.camera);

        final View[] clicked = new View[1];
        view.setOnClickListener(v -> clicked[0] = v);
        // A single click must both request autofocus on the open camera and still reach the
        // caller's listener.
        view.performClick();
        assertTrue(shadowOf(back).hasRequestedAutoFocus());
        assertEquals(view, clicked[0]);

        // Replacing the content detaches the view, which must release the camera and clear the
        // field to null.
        activity.setContentView(new View(activity));
        assertTrue(shadowOf(back).isReleased());
        assertNull(view.camera);
    }

    @Test
    public void decodeRotatedTurnsByTheTagAndTheCamera() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CalvazaCameraView view = new CalvazaCameraView(activity, Robolectric.buildAttributeSet().build());
        File file = new File(activity.getFilesDir(), "picture.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A 40 by 20 image with no orientation tag. Decoding adds a rotate step to the bitmap
            // shadow's description only when a turn is needed.
            Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        // No tag: the back camera's picture stays, the front camera's takes a half turn.
        assertTurn(view, file, Camera.CameraInfo.CAMERA_FACING_BACK, null);
        // With no tag, the front camera alone gets a turn of 180 degrees.
        assertTurn(view, file, Camera.CameraInfo.CAMERA_FACING_FRONT, "rotate 180.0");

        // A quarter turn tagged: the front camera turns the other way.
        ExifInterface exif = new ExifInterface(file.getPath());
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
        exif.saveAttributes();
        // Once tagged with a quarter turn, the back camera turns 90 and the front turns 270, which
        // is 360 minus 90.
        assertTurn(view, file, Camera.CameraInfo.CAMERA_FACING_BACK, "rotate 90.0");
        assertTurn(view, file, Camera.CameraInfo.CAMERA_FACING_FRONT, "rotate 270.0");
    }

    /**
     * Sets cameraId directly instead of calling setCameraId, so no camera is opened and only
     * decoding runs. When turn is null, the description must hold no rotate step at all.
     */
    private static void assertTurn(CalvazaCameraView view, File file, int cameraId, String turn) throws Exception {
        view.cameraId = cameraId;
        String description = shadowOf(CalvazaCameraView.decodeRotated(view, file)).getDescription();
        assertEquals(turn != null, description.contains("rotate"));
        assertTrue(turn == null || description.contains(turn));
    }
}
