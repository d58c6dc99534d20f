package io.calvaza.app.activities;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

/** The notes screen lists the notes that the add-note screen saved, and shows the first one's text. */
@RunWith(RobolectricTestRunner.class)
public class NotesActivityTest {

    @Before
    public void setUp() {
        RxJavaHooks.setOnIOScheduler(scheduler -> Schedulers.immediate());
    }

    @After
    public void tearDown() {
        RxJavaHooks.reset();
    }

    @Test
    public void listsTheSavedNotes() {
        AddNoteActivityTest.save(Robolectric.buildActivity(AddNoteActivity.class).setup().get(), "Lovely fresco");
        AddNoteActivityTest.save(Robolectric.buildActivity(AddNoteActivity.class).setup().get(), "Second");

        final NotesActivity activity = Robolectric.buildActivity(NotesActivity.class).setup().get();
        assertEquals(2, activity.notes.size());
        assertEquals("Lovely fresco", activity.notes.get(0).text);
        assertEquals("Second", activity.notes.get(1).text);
        assertEquals("Lovely fresco", activity.noteTitle.getText().toString());
        assertEquals(2, activity.pager.getAdapter().getCount());
    }
}
