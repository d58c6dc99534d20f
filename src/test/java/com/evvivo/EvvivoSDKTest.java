/*
 * Robolectric tests of the SDK's lifecycle, seen through a camera listener that records each
 * callback as a word in cameraEvents. The legacy-backend tests first register a back camera with
 * the shadow camera and seed the parameters the SDK reads, then create the SDK, set up its surface
 * view and attach the listener; resume is expected to open the camera and destroy to release it.
 * Another test drives the render extension handed to the constructor's callback, without
 * registering a camera, and expects a failure event. The last checks that two rendering APIs make
 * onCreate throw.
 */
package com.evvivo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.app.Application;
import android.hardware.Camera;

import com.evvivo.camera.CameraManagerListener;
import com.evvivo.common.camera.CameraSettings;
import com.evvivo.common.rendering.RenderExtension;
import com.evvivo.common.rendering.RenderSettings;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowCamera;

/** The SDK's lifecycle: the core's renderer opens and releases the camera through the services. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EvvivoSDKTest {

    /**
     * JUnit makes a new test instance for each test, so every test gets a freshly set up activity
     * and an empty event list.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<String> cameraEvents = new ArrayList<>();
    private final CameraManagerListener cameraListener = new CameraManagerListener() {
        @Override
        public void onCameraOpen() {
            cameraEvents.add("open");
        }

        @Override
        public void onCameraOpenFailure() {
            cameraEvents.add("failure");
        }

        @Override
        public void onCameraReleased() {
            cameraEvents.add("released");
        }
    };

    @Test
    public void internalRenderingOpensAndReleasesTheCamera() {
        EvvivoSDK sdk = legacyBackCamera(true);

        // onResume alone must produce exactly one "open", and the manager must report the back
        // position set in the configuration.
        sdk.onResume();
        assertEquals(List.of("open"), cameraEvents);
        assertEquals(CameraSettings.CameraPosition.BACK, sdk.getCameraManager().getCameraPosition());

        sdk.onPause();
        sdk.onDestroy();
        // The whole list is compared, so an extra event or a release before the open fails the
        // test.
        assertEquals(List.of("open", "released"), cameraEvents);
    }

    @Test
    public void aCameraWithoutZoomOpens() {
        // The same setup without zoom keys, so the open must succeed on a camera that reports no
        // zoom support.
        EvvivoSDK sdk = legacyBackCamera(false);

        sdk.onResume();
        assertEquals(List.of("open"), cameraEvents);
        sdk.onDestroy();
    }

    /** The legacy backend on a back camera with the optics it reads, and zoom ratios if asked. */
    private EvvivoSDK legacyBackCamera(boolean zoom) {
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        // Camera id 0 is the one opened just below; the shadow knows only cameras registered this
        // way.
        ShadowCamera.addCameraInfo(0, back);
        // The shadow keeps the parameters for camera 0.
        Camera camera = Camera.open(0);
        Camera.Parameters parameters = camera.getParameters();
        parameters.set("horizontal-view-angle", "60");
        parameters.set("vertical-view-angle", "45");
        if (zoom) {
            parameters.set("zoom-supported", "true");
            parameters.set("zoom-ratios", "100");
            parameters.set("zoom", "0");
        }
        parameters.set("focus-mode-values", "auto,continuous-video");
        camera.setParameters(parameters);
        // The parameters stay with the shadow for camera 0; this handle is closed before the SDK
        // opens the camera.
        camera.release();
        NativeStartupConfiguration config = new NativeStartupConfiguration();
        // Camera2 off selects the legacy backend, whose parameters were seeded above.
        config.setCamera2Enabled(false);
        config.setCameraPosition(CameraSettings.CameraPosition.BACK);

        EvvivoSDK sdk = new EvvivoSDK(() -> null);
        sdk.onCreate(activity, activity, config);
        // The surface view is set up before the listener is attached and before any onResume.
        assertNotNull(sdk.setupEvvivoGLSurfaceView());
        sdk.getCameraManager().setListener(cameraListener);
        return sdk;
    }

    @Test
    public void cameraOpenFailureReachesTheCameraListener() {
        RenderExtension[] extension = new RenderExtension[1];
        // The one-element array lets the callback hand the extension out, since a lambda may write
        // to a captured array but not to a local variable.
        EvvivoSDK sdk = new EvvivoSDK(renderExtension -> extension[0] = renderExtension);
        sdk.onCreate(activity, activity, new NativeStartupConfiguration());
        sdk.getCameraManager().setListener(cameraListener);

        sdk.onResume();
        // The SDK's and the extension's onResume both run before the check; with no camera
        // registered, the listener must see one failure and nothing else.
        extension[0].onResume();

        assertEquals(List.of("failure"), cameraEvents);
        sdk.onDestroy();
    }

    @Test
    public void externalRenderingTakesOneRenderingApi() {
        NativeStartupConfiguration config = new NativeStartupConfiguration();
        // Two rendering APIs are given; onCreate must throw IllegalArgumentException, and the
        // callback fails the test if an extension is handed out at all.
        config.setRenderingAPI(RenderSettings.RenderingAPI.OPENGL_ES_2, RenderSettings.RenderingAPI.OPENGL_ES_3);
        EvvivoSDK sdk = new EvvivoSDK(renderExtension -> fail("no extension without a rendering API"));

        assertThrows(IllegalArgumentException.class, () -> sdk.onCreate(activity, activity, config));
    }
}
