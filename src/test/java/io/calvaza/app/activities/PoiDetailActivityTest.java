/*
 * Robolectric tests that follow the POI detail screen from the rules' routing to the screens it
 * opens: media, map, reader and related POIs. Each test loads the sample content and shipped rules
 * with PoiScreens.setUp. It then gets the detail intent either from an event dispatched through
 * AppRouter.eventBus or by building it directly, and starts the screen with start. Loaded texts,
 * lists and images arrive through the main looper, so waitFor repeatedly sleeps and drains that
 * looper until a condition holds. Follow-on screens are built from the intents the detail screen
 * queues on the shadow application.
 */
package io.calvaza.app.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;

import io.calvaza.app.R;
import io.calvaza.app.services.audio.MainAudioPlayerService;
import io.calvaza.app.views.images.UrlImageView;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AnalyticsEvent;
import unnamed.AppRouter;
import unnamed.CommonUtils;
import unnamed.EventType;
import unnamed.PoiTileView;
import unnamed.RequestDispatcher;
import unnamed.ViewSpec;

@RunWith(RobolectricTestRunner.class)
public class PoiDetailActivityTest {

    @After
    public void tearDown() {
        // Robolectric keeps statics between tests, so the content database is closed and the
        // repository cleared here; otherwise the next test's setUp would share this one's open
        // database.
        PoiScreens.reset();
    }

    /**
     * Builds and fully sets up the detail screen with a working audio service. It returns only
     * once the title is filled in, so callers can assume the POI itself has loaded, though lists
     * and images may still be loading.
     */
    static PoiDetailActivity start(Intent intent) throws InterruptedException {
        MainAudioPlayerService service = Robolectric.buildService(MainAudioPlayerService.class).create().get();
        // Registers this service's binder for bindService before the activity is built, so a bind
        // made during setup() reaches this instance and not an unbound one.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), MainAudioPlayerService.class), service.onBind(null));
        final PoiDetailActivity activity = Robolectric.buildActivity(PoiDetailActivity.class, intent).setup().get();
        // A non-empty title is the readiness signal; every POI used in these tests has a title.
        waitFor(() -> activity.titleView.length() > 0);
        return activity;
    }

    /**
     * Checks the condition before each round and stops at most after 300 rounds of 10 ms, about 3
     * s. On timeout it returns quietly, so the assertion that follows is what reports the failure.
     * Each round idles the main looper so that posted results are delivered.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void theRulesOpenTheDetailOfATappedPoiWithItsTextsAndRelatedContent() throws Exception {
        PoiScreens.setUp("");
        ((RequestDispatcher) AppRouter.eventBus).dispatch(CommonUtils.selectPoiEvent("poi-fountain"));
        // getNextStartedActivity removes the intent from the shadow's queue. setUp emptied that
        // queue, so this is the intent the select event started.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The intent is resolved through the package manager, so this checks that the rules' route
        // reaches PoiDetailActivity.
        assertEquals(PoiDetailActivity.class.getName(),
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0).activityInfo.name);

        PoiDetailActivity activity = start(intent);
        // External links fill in after the title, so the wait is needed before the later count of
        // 1 can be relied on.
        waitFor(() -> activity.externalLinksList.getAdapter().getItemCount() > 0);
        assertEquals("The fountain", activity.titleView.getText().toString());
        assertEquals("The fountain in the square, fed by the spring above the village.", activity.bodyView.getText().toString());
        assertEquals("poi-mill", activity.relatedPoisList.getItems().get(0).id);
        // The related POI is the app's POI tile, with its title and picture; a tap opens it.
        PoiTileView tile = (PoiTileView) activity.relatedPoisList.getChildAt(0);
        // The tile's picture loads on its own; before it arrives the drawable is not a
        // BitmapDrawable, and the cast below would fail.
        waitFor(() -> tile.image.getDrawable() instanceof BitmapDrawable);
        // The tile's text is two lines joined by a newline: the POI title and a second line
        // ("Crafts" for the mill).
        assertEquals("The old mill\nCrafts", tile.title.getText().toString());
        assertNotNull(((BitmapDrawable) tile.image.getDrawable()).getBitmap());
        tile.performClick();
        // The tap started a new detail screen whose POI_ID extra must name the mill, not the
        // fountain.
        Intent mill = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("poi-mill", mill.getStringExtra(PoiScreens.EXTRA + "POI_ID"));
        assertEquals(1, activity.externalLinksList.getAdapter().getItemCount());
        assertEquals(1, activity.mediaList.size());
        assertTrue(activity.mediaPager.getChildAt(0) instanceof UrlImageView);

        // A tap on the pager hands the medias to the media screen through the rules.
        activity.mediaSelectListener.onItemClick(null, new ViewSpec.Builder().build(), 0);
        // The listener's call routed through the rules, so the started intent is again resolved
        // rather than checked by class name.
        Intent media = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MediaActivity.class.getName(),
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(media, 0).activityInfo.name);
        MediaActivity screen = Robolectric.buildActivity(MediaActivity.class, media).setup().get();
        // Stops waiting early if the media screen finishes without loading any medias, so a failed
        // load fails fast at the next assertion.
        waitFor(() -> !screen.medias.isEmpty() || screen.isFinishing());
        assertEquals(1, screen.pager.getAdapter().getCount());
        assertEquals("img-fountain", screen.medias.get(0).id);
        // The media screen's title shows the media's file name.
        assertEquals("fountain.png", screen.titleView.getText().toString());
    }

    @Test
    public void aStopOfAStartedTourOpensWithItsAudioAndItsMapButtonUnlessItHasNoGeodata() throws Exception {
        PoiScreens.setUp("");
        // Starting the tour first makes the later POI selections stops of that tour; the list
        // intent it returns is not used.
        PoiListActivityTest.opened(new AnalyticsEvent(EventType.EVENT_TOUR_START_TOUR, CommonUtils.tourParams("tour-village")));
        PoiDetailActivity activity = start(PoiListActivityTest.opened(CommonUtils.selectPoiEvent("poi-well")));
        // The well is the stop without geodata, so the wait ends as soon as its map button is
        // hidden.
        waitFor(() -> activity.mapButton.getVisibility() == View.GONE);
        assertEquals("The old well", activity.titleView.getText().toString());
        assertEquals(View.GONE, activity.mapButton.getVisibility());

        // The fountain has geodata, so its map button stays visible. The related list filling in
        // is used as the sign that loading is done.
        PoiDetailActivity placed = start(PoiListActivityTest.opened(CommonUtils.selectPoiEvent("poi-fountain")));
        waitFor(() -> !placed.relatedPoisList.getItems().isEmpty());
        assertEquals(View.VISIBLE, placed.mapButton.getVisibility());
        // One audio track is loaded into the bottom player for this stop.
        assertEquals(1, placed.bottomView.tracks.size());
        placed.mapButton.performClick();
        Intent map = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PoiMapActivity.class.getName(),
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(map, 0).activityInfo.name);
        // The map screen is told which POI to centre on through the POI_ID extra.
        assertEquals("poi-fountain", map.getStringExtra(PoiScreens.EXTRA + "POI_ID"));
        PoiMapActivity maps = Robolectric.buildActivity(PoiMapActivity.class, map).setup().get();
        // Drains the posts from the map screen's setup so the level spinner has its maps.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, maps.levelSpinner.mapAdapter.getCount());

        // The player's worker, started by a change of track, ends when the screen's views go.
        placed.bottomView.nextButton.performClick();
        // Detaching the decor view tears down the screen's views. The assertion then checks that
        // this also shut down the player's executor, started by the track change.
        placed.getWindowManager().removeViewImmediate(placed.getWindow().getDecorView());
        assertTrue(placed.bottomView.backgroundExecutor.isShutdown());
    }

    /** The pictures are the content's bundled files (file:///android_asset/...), read through the app's assets. */
    @Test
    public void theSamplePoisShowTheirPictures() throws Exception {
        PoiScreens.setUp("");
        // Each POI gets its own fresh detail screen, so a missing picture is tied to a single POI.
        for (String poi : new String[]{"poi-fountain", "poi-mill"}) {
            PoiDetailActivity activity = start(PoiListActivityTest.opened(CommonUtils.selectPoiEvent(poi)));
            waitFor(() -> picture(activity) != null);
            // The POI id is the assertion message, so a failure names the POI whose picture did
            // not load.
            assertNotNull(poi, picture(activity));
        }
    }

    /** The bitmap that the detail's first media page shows, null before its load (or when it failed). */
    static Bitmap picture(PoiDetailActivity activity) {
        // The first pager child may be missing, not a UrlImageView, or still without a bitmap;
        // each case yields null rather than an exception.
        View page = activity.mediaPager.getChildAt(0);
        Drawable shown = page instanceof UrlImageView ? ((UrlImageView) page).getDrawable() : null;
        return shown instanceof BitmapDrawable ? ((BitmapDrawable) shown).getBitmap() : null;
    }

    @Test
    public void theReaderButtonReadsThePoiAloud() throws Exception {
        PoiScreens.setUp("");
        // Builds the detail intent directly with the POI_ID extra, bypassing the rules, since only
        // the reader button is under test.
        PoiDetailActivity activity = start(new Intent(RuntimeEnvironment.getApplication(), PoiDetailActivity.class)
                .putExtra(PoiScreens.EXTRA + "POI_ID", "poi-fountain"));
        activity.findViewById(R.id.poi_detail_reader_button).performClick();
        Intent reader = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The reader intent names its component, so the class name is compared directly without
        // resolving.
        assertEquals(ReaderActivity.class.getName(), reader.getComponent().getClassName());

        ReaderActivity screen = Robolectric.buildActivity(ReaderActivity.class, reader).setup().get();
        // Runs the reader's posted setup work before the speak button is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        screen.speakButton.performClick();
        // Robolectric's TextToSpeech shadow records the last text passed to speak, which must be
        // the POI's full body text.
        assertEquals("The fountain in the square, fed by the spring above the village.",
                shadowOf(screen.tts).getLastSpokenText());
    }
}
