/*
 * Checks that the notes grid shows each note's name in the item's text1 view and passes the tapped
 * note, as the view holds it, to the listener set with setOnItemSelectedListener. The test builds
 * two notes, hands them to the view and then clears its own list. It gives the view a fixed size
 * and lays it out before counting children, then clicks the second child and compares what the
 * listener got.
 */
package io.calvaza.app.views.notes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.ItemClickListener;
import unnamed.Note;

/** The notes' grid shows each note's text and hands a tapped note to its listener. */
@RunWith(RobolectricTestRunner.class)
public class NoteRecyclerViewTest {

    /**
     * Fills only the id and the name through the builder; the name is the text the grid is
     * expected to show.
     */
    static Note note(String id, String text) {
        final Note.Builder builder = new Note.Builder();
        builder.entryId = id;
        builder.name = text;
        return new Note(builder);
    }

    @Test
    public void showsTheNotesAndReportsTheTappedOne() {
        final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final NoteRecyclerView view = new NoteRecyclerView(activity, null);
        // Records every note the listener receives, so the test can count the calls and compare
        // identities afterwards.
        final List<Note> tapped = new ArrayList<>();
        view.setOnItemSelectedListener(new ItemClickListener<Note>() {
            @Override
            public void onItemClick(View itemView, Note item, int position) {
                tapped.add(item);
            }
        });
        final List<Note> notes = new ArrayList<>(Arrays.asList(note("a", "First"), note("b", "Second")));
        view.setItems(notes);
        // The caller's list is emptied after setItems, so the two children counted below show that
        // the view no longer reads that list.
        notes.clear();
        // Measure and layout give the view a fixed 800 by 1200 area in which to place its item
        // views before the children are counted.
        view.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 800, 1200);

        assertEquals(2, view.getChildCount());
        final View second = view.getChildAt(1);
        assertEquals("Second", ((TextView) second.findViewById(android.R.id.text1)).getText().toString());
        second.performClick();
        assertEquals(1, tapped.size());
        // assertSame compares against the view's own item at position 1, so the listener must get
        // that very instance and not an equal one.
        assertSame(view.getItems().get(1), tapped.get(0));
    }
}
