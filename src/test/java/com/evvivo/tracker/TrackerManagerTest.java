/*
 * One Robolectric test creates the SDK with a licence key, writes a three-byte temporary file as a
 * target collection and loads it through the tracker manager. Listener callbacks are recorded as
 * strings in events: the loading callback must add "loaded" once the main looper idles. An image
 * tracker is then created on the loaded resource, and exactly one more event must follow,
 * beginning with the given error code and the licence refusal message. The SDK is destroyed at the
 * end.
 */
package com.evvivo.tracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.evvivo.EvvivoSDK;
import com.evvivo.NativeStartupConfiguration;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Trackers built from a loaded target collection hear from the core through their listener. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TrackerManagerTest {

    private final List<String> events = new ArrayList<>();

    @Test
    public void imageTrackerOfALoadedCollectionHearsTheLicenceRefusal() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        EvvivoSDK sdk = new EvvivoSDK(renderExtension -> { });
        NativeStartupConfiguration config = new NativeStartupConfiguration();
        config.setLicenseKey("any key");
        sdk.onCreate(activity, activity, config);
        TrackerManager trackerManager = sdk.getTrackerManager();
        // Only the load reporting finish is checked, not what the three bytes contain.
        File collection = File.createTempFile("targets", ".wtc");
        Files.write(collection.toPath(), new byte[] {1, 2, 3});

        TargetCollectionResource resource = trackerManager.createTargetCollectionResource(collection.getAbsolutePath(),
                new TargetCollectionResourceLoadingCallback() {
                    @Override
                    public void onError(int errorCode, String errorMessage) {
                        events.add("error " + errorMessage);
                    }

                    @Override
                    public void onFinish() {
                        events.add("loaded");
                    }
                });
        // The loading result is expected through the main looper, so it is idled before events is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("loaded"), events);
        assertFalse(resource.isLoading());

        trackerManager.createImageTracker(resource, new ImageTrackerListener() {
            @Override
            public void onErrorLoadingTargets(ImageTracker imageTracker, int errorCode, String message) {
                events.add(errorCode + " " + message);
            }

            @Override
            public void onExtendedTrackingQualityChanged(ImageTracker imageTracker, String targetName, int initQuality, int targetQuality) {
            }

            @Override
            public void onImageLost(ImageTracker imageTracker, String targetName) {
            }

            @Override
            public void onImageRecognized(ImageTracker imageTracker, String targetName) {
                events.add("recognized " + targetName);
            }

            @Override
            public void onImageTracked(ImageTracker imageTracker, ImageTarget target) {
            }

            @Override
            public void onTargetsLoaded(ImageTracker imageTracker) {
                events.add("targets loaded");
            }
        }, null);

        // Exactly two events: "loaded" and the error; "targets loaded" and "recognized" must not
        // appear. No looper idle follows createImageTracker, so the error must arrive during that
        // call.
        assertEquals(2, events.size());
        // Each event joins code and message with a space, so the prefix checks both; the event
        // text is also the assertion message on failure.
        assertTrue(events.get(1), events.get(1).startsWith("1161 The licence key was refused"));
        sdk.onDestroy();
    }
}
