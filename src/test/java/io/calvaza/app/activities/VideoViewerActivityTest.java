/*
 * Robolectric tests that start the video viewer over the sample content, which setUp copies in,
 * and check how it shows a video, how it hides the player when the file is missing, and how it
 * hands the video's POI to the POI detail screen. start builds the activity and drives the main
 * looper until loading has settled, so the assertions see the final state. The activity field is
 * set by start and read by tearDown, which releases the player before PoiScreens.reset closes the
 * content; each test therefore has to call start before it ends.
 */
package io.calvaza.app.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.google.android.exoplayer2.Player;

import io.calvaza.android.player.video.views.ExtendedVideoView;
import io.calvaza.app.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The video viewer plays the content's video that its intent names, from the sample content. */
@RunWith(RobolectricTestRunner.class)
public class VideoViewerActivityTest {

    /**
     * Set by start; tearDown reaches the player through it.
     */
    VideoViewerActivity activity;

    @Before
    public void setUp() throws Exception {
        PoiScreens.copyContent();
    }

    @After
    public void tearDown() {
        ((ExtendedVideoView) activity.videoView).playback.player.release();
        PoiScreens.reset();
    }

    /** Started, and waited for until the video is found and the player has read its file. */
    void start(Intent intent) throws InterruptedException {
        // The caller's intent carries only extras or a link, and this line points it at the
        // viewer.
        intent.setClass(RuntimeEnvironment.getApplication(), VideoViewerActivity.class);
        activity = Robolectric.buildActivity(VideoViewerActivity.class, intent).setup().get();
        ExtendedVideoView view = (ExtendedVideoView) activity.videoView;
        // Runs at most 500 rounds, each advancing the looper by 20 ms, so it covers about 10 s of
        // looper time. It stops once the spinner is not visible and the player is not buffering.
        // It never fails on a timeout and leaves that to the tests' assertions.
        for (int i = 0; i < 500 && (activity.progressView.getVisibility() == View.VISIBLE
                || view.playback.player.getPlaybackState() == Player.STATE_BUFFERING); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            // The short real sleep gives work off the main thread time to run between looper
            // advances.
            Thread.sleep(2);
        }
    }

    @Test
    public void preparesTheVideosFileAndOpensItsPoi() throws Exception {
        // Extra keys are PoiScreens.EXTRA plus a name. ITEM_ID picks the media item, and POI_ID is
        // what the POI button forwards.
        start(new Intent().putExtra(PoiScreens.EXTRA + "ITEM_ID", "video-fountain")
                .putExtra(PoiScreens.EXTRA + "POI_ID", "poi-fountain"));

        ExtendedVideoView view = (ExtendedVideoView) activity.videoView;
        assertEquals(View.GONE, activity.progressView.getVisibility());
        assertEquals(View.VISIBLE, view.getVisibility());
        assertEquals("video-fountain", view.mediaItem.id);
        // Only the path of the parsed URI is compared, so the scheme and authority are not
        // checked.
        assertEquals("/android_asset/calvaza-ui/inventory-assets/media/sample-video.mp4",
                android.net.Uri.parse(view.mediaItem.uri).getPath());
        assertTrue(view.isReady());
        // The third argument is a tolerance, so any duration from 900 to 1100 passes.
        assertEquals(1000, view.playback.getDuration(), 100);

        // The click starts PoiDetailActivity, which carries the same POI id.
        activity.findViewById(R.id.open_poi_button).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(PoiDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("poi-fountain", opened.getStringExtra(PoiScreens.EXTRA + "POI_ID"));
    }

    @Test
    public void theVideosPoiOpensInTheStartedTour() throws Exception {
        PoiScreens.setUp("");
        TourDetailActivityTest.startTour("tour-village");
        // The link carries the item id after the colon and the POI id in the pid parameter.
        // openEntry turns it into the viewer's intent.
        start(MenuNavigationTest.openEntry("calvaza://local/VideoViewer:video-fountain?pid=poi-fountain"));

        activity.findViewById(R.id.open_poi_button).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals("poi-fountain", opened.getStringExtra(PoiScreens.EXTRA + "POI_ID"));
        // The started tour's id is forwarded along with the POI.
        assertEquals("tour-village", opened.getStringExtra(PoiScreens.EXTRA + "TOUR_ID"));
    }

    @Test
    public void anAssetWhoseFileIsMissingHidesTheSpinnerAndPlaysNothing() throws Exception {
        // The sample image's asset row is there, its file is not bundled; no POI id hides the button.
        start(new Intent().putExtra(PoiScreens.EXTRA + "ITEM_ID", "img-fountain"));

        ExtendedVideoView view = (ExtendedVideoView) activity.videoView;
        assertEquals(View.GONE, activity.progressView.getVisibility());
        // INVISIBLE, not GONE, so the player keeps its place in the layout.
        assertEquals(View.INVISIBLE, view.getVisibility());
        assertNull(view.mediaItem);
        // Nothing was prepared, so the player stays idle.
        assertEquals(Player.STATE_IDLE, view.playback.player.getPlaybackState());
        assertEquals(View.GONE, activity.findViewById(R.id.open_poi_button).getVisibility());
    }
}
