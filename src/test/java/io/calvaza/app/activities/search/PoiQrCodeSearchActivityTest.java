/*
 * Robolectric tests of the QR code search over the village tour. openScreen registers a
 * back-facing camera with the camera shadow, builds the screen and calls surfaceCreated by hand so
 * the view starts its detector. decode skips real image decoding: it hands the view one QR barcode
 * as a detection result. A known code records one selection event, and an unknown one records none
 * and shows a toast.
 */
package io.calvaza.app.activities.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.util.SparseArray;

import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.Frame;
import com.google.android.gms.vision.barcode.Barcode;

import io.calvaza.app.R;
import io.calvaza.app.views.camera.QrCodeCameraView;

import java.io.IOException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowToast;

/** A QR code that the camera decodes opens the tour's POI of that number; an unknown code is told. */
@RunWith(RobolectricTestRunner.class)
public class PoiQrCodeSearchActivityTest {

    private QrCodeCameraView camera;

    @Before
    public void openScreen() throws IOException {
        SearchScreens.recordEvents();
        // Camera 0 is registered as facing back, so the view finds a back camera when it starts.
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
        Intent intent = new Intent().putExtra("io.calvaza.android.rulesengine.intent.extra.TOUR_ID", "tour-village");
        PoiQrCodeSearchActivity activity = Robolectric.buildActivity(PoiQrCodeSearchActivity.class, intent).setup().get();
        camera = activity.findViewById(R.id.qrcode_camera_view);
        // The camera's surface appears: the view starts its detector and camera source.
        camera.surfaceCreated(camera.getHolder());
    }

    @After
    public void tearDown() {
        SearchScreens.reset();
    }

    /** A frame in which the detector found the code, handed to the detector's processor. */
    private void decode(String code) {
        Barcode barcode = new Barcode();
        barcode.format = Barcode.QR_CODE;
        barcode.rawValue = code;
        barcode.displayValue = code;
        SparseArray<Barcode> found = new SparseArray<>();
        found.put(0, barcode);
        // The blank 64×64 bitmap only supplies frame metadata for the result, and its pixels play
        // no part.
        Frame frame = new Frame.Builder().setBitmap(Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888)).build();
        // The true flag marks the detector as operational.
        camera.receiveDetections(new Detector.Detections<>(found, frame.getMetadata(), true));
    }

    @Test
    public void decodedCodeOpensItsPoi() {
        decode("2");
        assertEquals("EVENT_SELECT_SEARCH_RESULT \"poi-mill\" \"qrcode\"", SearchScreens.openedPoi());
    }

    @Test
    public void unknownCodeIsToldAndOpensNothing() {
        decode("42");
        assertTrue(SearchScreens.sent.isEmpty());
        // The toast, not the event recorder, tells of the unknown code.
        assertEquals("No point of interest matches the code 42", ShadowToast.getTextOfLatestToast());
    }
}
