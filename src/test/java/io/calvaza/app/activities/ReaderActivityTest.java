/*
 * Robolectric tests for the reader screen: open builds ReaderActivity with the text extra and
 * idles the main looper, then each test clicks one button and checks the text-to-speech shadow or
 * the colours.
 */
package io.calvaza.app.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.speech.tts.TextToSpeech;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTextToSpeech;

/** The reader shows the text it is given and reads it aloud. */
@RunWith(RobolectricTestRunner.class)
public class ReaderActivityTest {

    /**
     * Package-visible so that other tests can reuse it; the idle lets work posted during setup
     * finish before the activity is handed back.
     */
    static ReaderActivity open(String text) {
        Intent intent = new Intent().putExtra("io.calvaza.android.rulesengine.intent.extra.TEXT", text);
        ReaderActivity activity = Robolectric.buildActivity(ReaderActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void speaksTheText() {
        ReaderActivity activity = open("The east wing holds the tapestries.");
        activity.speakButton.performClick();

        ShadowTextToSpeech tts = shadowOf(activity.tts);
        // The whole text is spoken in one call, and QUEUE_FLUSH means anything still queued is
        // dropped rather than appended to.
        assertEquals("The east wing holds the tapestries.", tts.getLastSpokenText());
        assertEquals(TextToSpeech.QUEUE_FLUSH, tts.getQueueMode());
    }

    /** The colour button swaps the settings' text and background colours. */
    @Test
    public void togglesColours() {
        ReaderActivity activity = open("Text");
        activity.toggleColorsButton.performClick();
        // Idles a full second so that any timed colour change completes before the colours are
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));

        // One toggle gives white text on the dark grey 0xFF212121 background.
        assertEquals(Color.WHITE, activity.textView.getCurrentTextColor());
        assertEquals(0xFF212121, ((ColorDrawable) activity.contentPanel.getBackground()).getColor());
    }
}
