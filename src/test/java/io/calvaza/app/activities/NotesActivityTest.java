package io.calvaza.app.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.ViewGroup;

import io.calvaza.app.R;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

/** The notes screen lists the notes that the add-note screen saved, shows the first one's text, and shares a note. */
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
    /** A note's photo, a file of the device, is shared as it is, with the note's text. */
    @Test
    public void sharesTheNoteWithItsPhoto() throws Exception {
        File photo = new File(RuntimeEnvironment.getApplication().getFilesDir(), "p1.jpg");
        photo.createNewFile();
        AddNoteActivity add = Robolectric.buildActivity(AddNoteActivity.class).setup().get();
        add.onActivityResult(14, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        AddNoteActivityTest.save(add, "Lovely fresco");
        ResolveInfo app = new ResolveInfo();
        app.activityInfo = new ActivityInfo();
        app.activityInfo.packageName = "org.example.mail";
        app.activityInfo.name = "org.example.mail.Compose";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_SEND).setType("image/*"), app);

        NotesActivity activity = Robolectric.buildActivity(NotesActivity.class).setup().get();
        ((ViewGroup) activity.findViewById(R.id.notes_bottom_panel)).getChildAt(1).performClick();
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Lovely fresco", send.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(Uri.fromFile(photo), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }
}
