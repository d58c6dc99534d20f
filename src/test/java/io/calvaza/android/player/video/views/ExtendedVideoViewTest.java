package io.calvaza.android.player.video.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.android.exoplayer2.Player;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.MediaItem;
import unnamed.PrefsPositionStore;

/** The video view prepares the file that it is given, through ExoPlayer. */
@RunWith(RobolectricTestRunner.class)
public class ExtendedVideoViewTest {

    ExtendedVideoView view;

    ExtendedVideoView load(String uri) {
        view = new ExtendedVideoView(RuntimeEnvironment.getApplication(), null);
        MediaItem.Builder item = new MediaItem.Builder();
        item.uri = uri;
        item.id = "video-7";
        assertTrue(view.load(item.build()));
        // The player works on its own thread and reports on the main one; a file that is missing
        // is retried a few times (the clock moves with the main looper) before the error.
        for (int i = 0; i < 500 && view.playback.player.getPlaybackState() == Player.STATE_BUFFERING; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            try {
                Thread.sleep(2);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        return view;
    }

    @After
    public void release() {
        view.playback.player.release();
    }

    @Test
    public void preparesTheSampleVideo() {
        load("asset:///calvaza-ui/media/sample-video.mp4");

        assertTrue(view.isReady());
        assertEquals(1000, view.playback.getDuration(), 100);
        // Ready: the progress loop draws the length, and a pause keeps the position for next time.
        assertEquals("00:01", view.totalTimeView.getText().toString());
        view.pause();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((PrefsPositionStore) view.positionStore).preferences.contains("video-7"));
    }

    @Test
    public void missingFileIsAnError() {
        load("asset:///calvaza-ui/media/missing.mp4");

        assertEquals(Player.STATE_IDLE, view.playback.player.getPlaybackState());
        assertNotNull(view.playback.player.getPlayerError());
        assertFalse(view.isReady());
    }
}
