/*
 * Checks that the media screen, given a list of media maps and a start index in its intent, fills
 * its pager and shows the current item's caption as plain text. The screen checks the files off
 * the main thread, so `start` pumps the main looper until the list is filled or the screen
 * finishes. The first test then follows a swipe, the panel's auto-hide and a tap. The second shows
 * that one missing file closes the whole screen.
 */
package io.calvaza.app.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;

import io.calvaza.android.player.video.views.ExtendedVideoView;
import io.calvaza.app.R;
import io.calvaza.app.views.images.UrlImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.ViewType;

/** The media screen shows a POI's medias in its pager, with each one's caption. */
@RunWith(RobolectricTestRunner.class)
public class MediaActivityTest {

    /**
     * The title is set to the URL itself; only the caption is asserted on the screen.
     */
    static HashMap<String, String> media(String url, String caption) {
        HashMap<String, String> map = new HashMap<>();
        map.put("url", url);
        map.put("title", url);
        map.put("caption", caption);
        return map;
    }

    /**
     * Collects the maps into an `ArrayList`, which is serializable, under "medias" in a bundle
     * sent with the start index.
     */
    static MediaActivity start(int index, HashMap<String, String>... medias) {
        Bundle bundle = new Bundle();
        ArrayList<HashMap<String, String>> list = new ArrayList<>();
        for (HashMap<String, String> m : medias) {
            list.add(m);
        }
        bundle.putSerializable("medias", list);
        Intent intent = new Intent().putExtra("io.calvaza.android.rulesengine.intent.extra.BUNDLE", bundle)
                .putExtra("io.calvaza.android.rulesengine.intent.extra.INDEX", index);
        MediaActivity activity = Robolectric.buildActivity(MediaActivity.class, intent).setup().get();
        // The files are checked on the io thread; the pager is filled on the main one.
        for (int i = 0; i < 200 && activity.medias.isEmpty() && !activity.isFinishing(); i++) {
            // Runs the main-thread tasks that the io-thread check has posted, which fill the
            // pager.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        return activity;
    }

    @Test
    public void showsTheMediasFromTheGivenIndexAndFollowsTheSwipes() {
        MediaActivity activity = start(1,
                media("asset:///calvaza-ui/settings-assets/logo.png", "<b>The logo</b>"),
                media("asset:///calvaza-ui/media/sample-video.mp4", "A <i>short</i> film"),
                media("asset:///calvaza-ui/media/sample-audio.wav", "A sound"));

        assertEquals(3, activity.pager.getAdapter().getCount());
        assertEquals(1, activity.pager.getCurrentItem());
        // The type is taken from the file, so the .mp4 at index 1 is VIDEO and the .wav at index 2
        // is AUDIO.
        assertEquals(ViewType.VIDEO, activity.medias.get(1).viewSpec.type);
        assertEquals(ViewType.AUDIO, activity.medias.get(2).viewSpec.type);
        // The caption's markup is dropped, so "A <i>short</i> film" reads "A short film".
        assertEquals("A short film", activity.titleView.getText().toString());
        // Pages are tagged with their position, so tag 1 is the video page and tag 0 the image
        // page.
        assertTrue(activity.pager.findViewWithTag(1) instanceof ExtendedVideoView);
        assertTrue(activity.pager.findViewWithTag(0) instanceof UrlImageView);

        // A swipe shows the page's caption and is saved as the screen's index.
        activity.pager.setCurrentItem(0);
        assertEquals("The logo", activity.titleView.getText().toString());
        assertEquals(0, activity.getIntent().getIntExtra("io.calvaza.android.rulesengine.intent.extra.INDEX", -1));

        // The panel hides by itself, and a tap on the page brings it back.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(
                activity.getResources().getInteger(R.integer.panel_hide_delay)));
        assertTrue(activity.panelHidden);
        activity.pager.findViewWithTag(0).performClick();
        assertFalse(activity.panelHidden);
        activity.finish();
    }

    @Test
    public void aMissingFileClosesTheScreen() {
        MediaActivity activity = start(0,
                media("asset:///calvaza-ui/settings-assets/logo.png", "The logo"),
                media("asset:///calvaza-ui/media/missing.mp4", "Gone"));

        // Even though the first file exists, the missing second one finishes the screen without
        // listing any media.
        assertTrue(activity.isFinishing());
        assertTrue(activity.medias.isEmpty());
    }
}
