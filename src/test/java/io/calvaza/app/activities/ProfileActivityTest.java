/*
 * Robolectric tests for the profile screen. Each test builds ProfileActivity with an intent. It
 * then drives the pager, the avatar capture result, the teardown or the path in from the home
 * menu, and checks the state, intent, profile accessor or receivers that remain. The open helper
 * puts the TYPE extra on the launching intent, which the pager both reads and rewrites. tearDown
 * resets the RxJava hooks and the shared PoiScreens state, so a scheduler swap or copied content
 * from one test does not leak into the next.
 */
package io.calvaza.app.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import io.calvaza.app.R;
import io.calvaza.app.views.menu.CalvazaMenuView;
import io.calvaza.app.views.notes.NoteRecyclerView;

import java.io.File;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

import unnamed.AboutPagerAdapter;
import unnamed.ComponentHolder;
import unnamed.ContinuumSdk;
import unnamed.DatabaseExecutor;
import unnamed.FavoriteFragment;
import unnamed.NotesFragment;
import unnamed.PoiOverflowDialog;
import unnamed.ScreenUtils;

/** The profile's pager opens the tab the TYPE extra names and writes the selected tab back; the
 * capture's result becomes the avatar, shown at once. */
@RunWith(RobolectricTestRunner.class)
public class ProfileActivityTest {

    /**
     * Extra key through which the pager picks its first tab and records the selected one; it has
     * to match the activity's key for the assertions below to pass.
     */
    private static final String TYPE = "fr.rmngp.app.intent.extra.TYPE";

    @After
    public void tearDown() {
        // Undoes the immediate IO scheduler that the menu test installs; without this, later tests
        // would still run IO work synchronously.
        RxJavaHooks.reset();
        PoiScreens.reset();
    }

    /**
     * setup() drives create, start and resume, so the pager is laid out and its first tab chosen
     * before the activity is returned. A null type becomes a null extra.
     */
    private static ProfileActivity open(String type) {
        Intent intent = new Intent().putExtra(TYPE, type);
        return Robolectric.buildActivity(ProfileActivity.class, intent).setup().get();
    }

    @Test
    public void opensTheNamedTabAndStoresTheSelectedOne() {
        ProfileActivity activity = open("NOTE");
        ViewPager pager = activity.findViewById(R.id.profile_pager_fragment);
        // Three pages, mapped by the checks below: 0 is for an empty or unknown type, 1 for
        // "bookmark" and 2 for "NOTE".
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(2, pager.getCurrentItem());

        // Selecting a page writes its type back into the activity's own intent. Page 1 writes
        // "bookmark" and page 0 writes an empty string, so an intent built from it reopens the
        // same tab.
        pager.setCurrentItem(1);
        assertEquals("bookmark", activity.getIntent().getStringExtra(TYPE));
        pager.setCurrentItem(0);
        assertEquals("", activity.getIntent().getStringExtra(TYPE));

        // The reverse direction: "bookmark" opens page 1, and an unrecognised "other" falls back
        // to page 0.
        assertEquals(1, ((ViewPager) open("bookmark").findViewById(R.id.profile_pager_fragment)).getCurrentItem());
        assertEquals(0, ((ViewPager) open("other").findViewById(R.id.profile_pager_fragment)).getCurrentItem());
    }

    @Test
    public void editAvatarStartsTheCaptureAndKeepsOnlyAnAcceptedPicture() throws Exception {
        ProfileActivity activity = open(null);
        activity.onEditAvatarClick(null);
        // The capture is started for a result; only its target class is checked, not the request
        // code.
        Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(CaptureActivity.class.getName(), started.getComponent().getClassName());

        File picture = new File(activity.getFilesDir(), "avatar.jpg");
        picture.createNewFile();
        // A cancelled result is ignored even when it carries a picture's URI.
        activity.onActivityResult(7, Activity.RESULT_CANCELED, new Intent().setData(Uri.fromFile(picture)));
        assertNull(ComponentHolder.getProfileAccessor().getAvatarPath());
        // An OK result with no data is ignored too, so both the OK code and a data URI are needed.
        activity.onActivityResult(7, Activity.RESULT_OK, null);
        assertNull(ComponentHolder.getProfileAccessor().getAvatarPath());
        // Only an OK result with a file URI sets the avatar, and it is stored as the file's path
        // rather than as the URI.
        activity.onActivityResult(7, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        assertEquals(picture.getPath(), ComponentHolder.getProfileAccessor().getAvatarPath());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("file://" + picture.getPath(), activity.avatarImage.url);
    }

    @Test
    public void destroyUnregistersTheProfileReceiver() {
        // Built with an intent that has no TYPE extra; destroy must remove the profile-changed
        // receiver that the live activity had registered.
        ActivityController<ProfileActivity> controller =
                Robolectric.buildActivity(ProfileActivity.class, new Intent()).setup();
        controller.destroy();
        // Once destroyed, nothing on the application still listens for the profile-changed action.
        assertEquals(0, shadowOf(controller.get().getApplication()).getReceiversForIntent(
                new Intent("io.calvaza.app.rmngp.ACTION_PROFILE_CHANGED")).size());
    }
    /** A signed-in visitor's menu profile lists the bookmarks and the notes; a tapped note opens the notes screen at it. */
    @Test
    public void theMenusProfileListsTheBookmarksAndNotes() throws Exception {
        // IO work runs on the calling thread, so the note and bookmark writes below finish before
        // the next line reads them.
        RxJavaHooks.setOnIOScheduler(scheduler -> Schedulers.immediate());
        PoiScreens.copyContent();
        AddNoteActivityTest.save(Robolectric.buildActivity(AddNoteActivity.class).setup().get(), "Lovely fresco");
        PoiOverflowDialog.bookmark("poi-mill");
        ((DatabaseExecutor) ContinuumSdk.database.database).executorService.submit(() -> { }).get();

        // A stored token makes the visitor signed in, so the menu's user view offers the profile,
        // and its first child opens it.
        ContinuumSdk.store.editor.putString("token", "t0k").apply();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((CalvazaMenuView) home.findViewById(R.id.menu_view)).userView.getChildAt(0).performClick();
        // The profile is built from the exact intent that the menu click started, so it sees
        // whatever extras the menu put on it.
        ProfileActivity activity = Robolectric.buildActivity(ProfileActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        ViewPager pager = activity.findViewById(R.id.profile_pager_fragment);
        // The pages are read straight from the adapter's fragment list in tab order: 1 is the
        // favourites and 2 is the notes.
        List<Fragment> pages = ((AboutPagerAdapter) pager.getAdapter()).fragments;
        assertEquals("poi-mill", ((FavoriteFragment) pages.get(1)).bookmarksView.getItems().get(0).id);

        // Switching to the notes tab and idling lets its list fill before it is read.
        pager.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        NoteRecyclerView notes = ((NotesFragment) pages.get(2)).notesView;
        assertEquals("Lovely fresco", notes.getItems().get(0).text);
        // Tapping the first note starts the notes screen with EXTRA_INDEX 0, the tapped position;
        // the -1 default would reveal a missing extra.
        notes.getLayoutManager().findViewByPosition(0).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(NotesActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(0, started.getIntExtra(ScreenUtils.EXTRA_INDEX, -1));
    }
}
