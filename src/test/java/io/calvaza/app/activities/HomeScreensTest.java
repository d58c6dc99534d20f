/*
 * Builds the home, exhibit, ticket, tileset and map activities over the panel settings shipped
 * with the app, and follows links between them through the intents each screen starts. Most checks
 * take an intent from the shadow application or activity and build the next screen from it. Each
 * getNextStartedActivity call takes one intent off the queue, so the order of those calls matters.
 * Tests that route links through the rules call PoiScreens.setUp first and PoiScreens.reset last.
 * exhibit is public, so other tests can open an exhibit the same way.
 */
package io.calvaza.app.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import io.calvaza.android.onboarding.activities.OnboardingActivity;
import io.calvaza.android.onboarding.activities.OnboardingActivityTest;
import io.calvaza.app.R;
import io.calvaza.app.activities.tickets.BuyTicketsActivity;
import io.calvaza.app.views.group.GuidesViewGroup;
import io.calvaza.app.views.group.guides.GuideRecyclerView;
import io.calvaza.app.views.group.LinkViewGroup;
import io.calvaza.app.views.home.CalvazaGridView;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import unnamed.ActData;
import unnamed.ActItem;
import unnamed.ColorResolver;
import unnamed.ComponentHolder;
import unnamed.ContentUpdater;
import unnamed.ImageRequest;
import unnamed.IntentUtils;
import unnamed.LinkItem;
import unnamed.LinkTileItem;

/** The home, tileset and exhibit screens over the shipped panel settings. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreensTest {

    static View tileTitle(HomeActivity home, int position) {
        // Finds a tile's page in the pager by the tile object used as its view tag, then takes
        // that page's title view. The tile must already be laid out in the pager.
        return home.pagerView.pagerController.findViewWithTag(home.tiles.get(position)).findViewById(R.id.home_tile_title);
    }

    public static ExhibitActivity exhibit(LinkItem tile) {
        Intent intent = new Intent().putExtra(IntentUtils.EXTRA_HOME_TILE, tile);
        ExhibitActivity exhibit = Robolectric.buildActivity(ExhibitActivity.class, intent).setup().get();
        // Its hints start the onboarding screen (theExhibitsHintsShowThroughTheOnboardingScreen).
        shadowOf(exhibit).getNextStartedActivity();
        return exhibit;
    }

    /**
     * Home lists the tiles, the centred one's image behind them; a tap on another tile scrolls to
     * it, on the centred tile opens it.
     */
    @Test
    public void homeShowsTilesAndOpensTheCentredOne() throws Exception {
        // The tiles' image, as the start's content update extracts it.
        File settingsAssets = ContentUpdater.getSettingsAssetFolderProvider().get();
        // The image is copied into the settings asset folder before home is built, because the
        // pager's image switcher reads it during setup.
        settingsAssets.mkdirs();
        Files.copy(new File("src/main/assets/calvaza-ui/settings-assets/placeholder.png").toPath(),
                new File(settingsAssets, "placeholder.png").toPath(), StandardCopyOption.REPLACE_EXISTING);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Waits on an empty task submitted to the image-load executor, then idles the main looper
        // so the loaded drawable reaches the image switcher.
        ImageRequest.LOADS.submit(() -> { }).get();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(((ImageView) home.pagerView.pagerController.imageSwitcher.getCurrentView()).getDrawable());
        assertEquals(3, home.tiles.size());
        assertEquals("Temporary exhibition", home.tiles.get(1).title);
        // At setup the accent colour is the centred tile's colour from the settings.
        assertEquals(ColorResolver.parse("#2E7D32"), ComponentHolder.themeColor().getAccentColor());

        // The first tap on tile 1, while tile 0 is centred, only scrolls. The second tap lands on
        // the now centred tile and opens its exhibit.
        tileTitle(home, 1).performClick();
        assertNull(shadowOf(home).getNextStartedActivity());
        assertEquals(1, home.pagerView.getCurrentPosition());

        tileTitle(home, 1).performClick();
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(ExhibitActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(home.tiles.get(1), IntentUtils.getHomeTile(started));
    }

    /** A tile without a colour keeps the theme; a view whose tag is no tile opens nothing. */
    @Test
    public void tileWithoutColourAndUntaggedViews() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Focusing tile 1 sets its colour as the accent. Tile 2 has no colour, so the accent stays
        // as tile 1 left it.
        home.onItemFocused(null, home.tiles.get(1), 1);
        int red = ComponentHolder.themeColor().getAccentColor();
        home.onItemFocused(null, home.tiles.get(2), 2);
        assertEquals(red, ComponentHolder.themeColor().getAccentColor());

        View other = new View(home);
        // The tag is a link-shaped string, not a tile object, so neither handler starts anything.
        other.setTag("calvaza://local/exhibit:3");
        home.onSeeExhibitClick(other);
        home.onTitleClick(other);
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    /** The exhibit shows its tile's texts, tours and guides, and its tickets open the ticket screen. */
    @Test
    public void exhibitAndTicketsShowTheirItems() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ExhibitActivity exhibit = exhibit(home.tiles.get(0));
        assertEquals("Points of interest", ((TextView) exhibit.findViewById(R.id.text_title)).getText().toString());
        assertEquals(1, ((LinkViewGroup) exhibit.findViewById(R.id.group_links)).getChildCount());
        assertEquals(1, ((LinkViewGroup) exhibit.findViewById(R.id.group_items)).getChildCount());
        // Tile 0 has one link and one item, and its guides section is shown.
        assertEquals(View.VISIBLE, exhibit.findViewById(R.id.group_guides).getVisibility());

        exhibit.findViewById(R.id.button_ticket).performClick();
        Intent started = shadowOf(exhibit).getNextStartedActivity();
        // The ticket screen is built from the intent the exhibit's ticket button started.
        ExhibitTicketActivity tickets = Robolectric.buildActivity(ExhibitTicketActivity.class, started).setup().get();
        assertEquals("Collections", ((TextView) tickets.findViewById(R.id.text)).getText().toString());
        assertEquals("Full price", ((TextView) ((LinkViewGroup) tickets.findViewById(R.id.group)).getChildAt(0)).getText().toString());

        // Tile 2 has neither tickets nor guides, so both sections are gone.
        ExhibitActivity gardens = exhibit(home.tiles.get(2));
        assertEquals(View.GONE, gardens.findViewById(R.id.button_ticket).getVisibility());
        assertEquals(View.GONE, gardens.findViewById(R.id.group_guides).getVisibility());
    }

    /** The exhibit's tour and guide links and its ticket's link open their screens through the rules. */
    @Test
    public void exhibitLinksOpenTheirScreens() throws Exception {
        // Routes links through the rules for this test; the last line resets them.
        PoiScreens.setUp("");
        Application app = RuntimeEnvironment.getApplication();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ExhibitActivity exhibit = exhibit(home.tiles.get(0));
        ((LinkViewGroup) exhibit.findViewById(R.id.group_links)).getChildAt(0).performClick();
        Intent tour = shadowOf(app).getNextStartedActivity();
        // The intent is resolved through the package manager to find the activity it reaches, and
        // it must carry the tour id.
        assertEquals(TourDetailActivity.class.getName(), app.getPackageManager().resolveActivity(tour, 0).activityInfo.name);
        assertEquals("tour-village", IntentUtils.getTourId(tour));
        GuideRecyclerView guides = ((GuidesViewGroup) exhibit.findViewById(R.id.group_guides)).guidesList;
        // Calling onItemClick directly on the first guide must start the same tour as the link.
        guides.onItemClick(null, guides.adapter.items.get(0), 0);
        assertEquals("tour-village", IntentUtils.getTourId(shadowOf(app).getNextStartedActivity()));

        exhibit.findViewById(R.id.button_ticket).performClick();
        ExhibitTicketActivity tickets = Robolectric.buildActivity(ExhibitTicketActivity.class, shadowOf(exhibit).getNextStartedActivity()).setup().get();
        ((LinkViewGroup) tickets.findViewById(R.id.group)).getChildAt(0).performClick();
        // The ticket screen's first entry resolves to the ticket purchase screen.
        assertEquals(BuyTicketsActivity.class.getName(), app.getPackageManager().resolveActivity(shadowOf(app).getNextStartedActivity(), 0).activityInfo.name);
        PoiScreens.reset();
    }

    /** The exhibit's hints show through the onboarding screen, and not again once shown. */
    @Test
    public void theExhibitsHintsShowThroughTheOnboardingScreen() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        tileTitle(home, 0).performClick();
        // Kept as a controller so the exhibit can be paused and resumed after its hints are shown.
        ActivityController<ExhibitActivity> exhibit = Robolectric.buildActivity(ExhibitActivity.class, shadowOf(home).getNextStartedActivity()).setup();

        // The onboarding intent the exhibit started is taken from the home shadow, where it was
        // queued after the exhibit's own intent. Dismissing the first hint and idling two seconds
        // brings up the second hint.
        OnboardingActivity onboarding = OnboardingActivityTest.start(shadowOf(home).getNextStartedActivity());
        assertEquals("Tours for this exhibition", onboarding.onboardingView.text);
        onboarding.onDismiss();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("Guides for this exhibition", onboarding.onboardingView.text);

        // A pause and resume after the hints were shown must start no onboarding again.
        exhibit.pause().resume();
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    /** The exhibit's hints point at its tours and guides, as they are laid out. */
    @Test
    public void theExhibitsHintsPointAtItsSections() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        tileTitle(home, 0).performClick();
        ExhibitActivity exhibit = Robolectric.buildActivity(ExhibitActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        // The hints' bounds travel as the ACT extra of the onboarding intent, one ActItem for each
        // section, in the same order as ids.
        List<ActItem> acts = ((ActData) shadowOf(home).getNextStartedActivity().getSerializableExtra("io.calvaza.android.onboarding.extras.ACT")).acts;
        int[] ids = {R.id.group_links, R.id.group_guides};
        for (int i = 0; i < ids.length; i++) {
            View section = exhibit.findViewById(ids[i]);
            int[] at = new int[2];
            section.getLocationOnScreen(at);
            ActItem act = acts.get(i);
            // Nonzero sizes show that the bounds were taken from laid-out views.
            assertFalse(act.width == 0 || act.height == 0);
            // Each act must match its section's screen position and size exactly.
            assertEquals(List.of(at[0], at[1], section.getWidth(), section.getHeight()), List.of(act.left, act.top, act.width, act.height));
        }
    }

    /** The tileset shows the tiles of its settings list; its Map tile opens the map of the POIs' maps. */
    @Test
    public void tilesetShowsItsTilesAndItsMapTileOpensTheMaps() throws Exception {
        PoiScreens.setUp("");
        TilesetActivity tileset = Robolectric.buildActivity(TilesetActivity.class).setup().get();
        CalvazaGridView grid = (CalvazaGridView) tileset.findViewById(R.id.tileset_grid);
        assertEquals(3, grid.getChildCount());
        // The tileset's first tile links to the POI list.
        assertEquals("calvaza://local/poi:list", ((LinkTileItem) grid.items.get(0)).link);

        // Clicking the third tile, the Map tile, starts an intent that opens PoiMapActivity.
        grid.getChildAt(2).performClick();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        PoiMapActivity map = Robolectric.buildActivity(PoiMapActivity.class, opened).setup().get();
        // Idled so the map screen's posted work fills the level spinner, which then lists two
        // maps.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, map.levelSpinner.mapAdapter.getCount());
        PoiScreens.reset();
    }
}
