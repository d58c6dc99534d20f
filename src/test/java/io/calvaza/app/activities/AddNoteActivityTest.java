/*
 * Saves notes by clicking AddNoteActivity's save button, then reads them back with SQL from the
 * Continuum SDK database, joining each contribution to its collection's tag. Before each test the
 * IO scheduler is swapped for an immediate one, and after each test it is reset. This lets the
 * save's background work finish inside performClick, and idling the main looper then delivers its
 * result. save is public and returns the activity, so other tests can reuse it.
 */
package io.calvaza.app.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import io.calvaza.app.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

import unnamed.ContinuumSdk;
import unnamed.Converter;
import unnamed.DatabaseExecutor;
import unnamed.SqlQuery;

/** Saving a note writes it into the Continuum notes' collection and closes the screen. */
@RunWith(RobolectricTestRunner.class)
public class AddNoteActivityTest {

    @Before
    public void setUp() {
        // Without this, the write would run on an IO thread and the rows could be read before they
        // exist.
        RxJavaHooks.setOnIOScheduler(scheduler -> Schedulers.immediate());
    }

    @After
    public void tearDown() {
        // reset restores every hook, so no later test keeps the immediate scheduler.
        RxJavaHooks.reset();
    }

    /**
     * Returns one String[] per stored note, holding the note text, the local path and the
     * collection's tag.
     */
    static List<String[]> notes() {
        return ((DatabaseExecutor) ContinuumSdk.database.database).rawQuery(new SqlQuery(
                "SELECT n.note, n.local_path, c.tag FROM continuum_collection_contributions n"
                        + " JOIN continuum_collections c ON c._id = n.collection_id", new String[0]),
                new Converter<Cursor, List<String[]>>() {
                    @Override
                    public List<String[]> convert(Cursor cursor) {
                        final List<String[]> rows = new ArrayList<>();
                        while (cursor.moveToNext()) {
                            rows.add(new String[]{cursor.getString(0), cursor.getString(1), cursor.getString(2)});
                        }
                        return rows;
                    }
                });
    }

    public static AddNoteActivity save(AddNoteActivity activity, String text) {
        activity.noteText.setText(text);
        final View save = activity.findViewById(R.id.button_save_note);
        save.performClick();
        // Runs the work posted back to the main thread, such as finishing the screen and the
        // toast, before any check.
        shadowOf(Looper.getMainLooper()).idle();
        // A started save leaves the button disabled.
        assertFalse(save.isEnabled());
        return activity;
    }

    @Test
    public void savedNoteWithItsPhotoIsStoredInTheNotesCollectionAndClosesTheScreen() {
        final AddNoteActivity activity = Robolectric.buildActivity(AddNoteActivity.class).setup().get();
        // Delivers a picked photo as the result of request code 14. The stored local path is the
        // file URI's path, /photos/p1.jpg.
        activity.onActivityResult(14, Activity.RESULT_OK, new Intent().setData(Uri.parse("file:///photos/p1.jpg")));
        save(activity, "Lovely fresco");

        final List<String[]> rows = notes();
        assertEquals(1, rows.size());
        assertEquals("Lovely fresco", rows.get(0)[0]);
        assertEquals("/photos/p1.jpg", rows.get(0)[1]);
        assertEquals("notes", rows.get(0)[2]);
        assertTrue(activity.isFinishing());
        assertEquals("Note saved", ShadowToast.getTextOfLatestToast());

        // A second note goes to the same collection.
        save(Robolectric.buildActivity(AddNoteActivity.class).setup().get(), "Second");
        assertEquals(2, notes().size());
        // The second note's tag equals the first's, so both notes land in one notes collection.
        assertEquals(rows.get(0)[2], notes().get(1)[2]);
    }

    /** An empty note without a photo is still saved, with the storage root's "no.op" file. */
    @Test
    public void emptyNoteWithoutPhotoIsSavedWithThePlaceholderFile() {
        final AddNoteActivity activity = save(Robolectric.buildActivity(AddNoteActivity.class).setup().get(), "");

        final List<String[]> rows = notes();
        assertEquals(1, rows.size());
        assertEquals("", rows.get(0)[0]);
        // Only the suffix is checked, because the storage root's path depends on the device
        // directories.
        assertTrue(rows.get(0)[1].endsWith("/no.op"));
        assertTrue(activity.isFinishing());
    }
}
