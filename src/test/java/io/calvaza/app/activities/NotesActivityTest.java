package io.calvaza.app.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.ViewGroup;

import io.calvaza.app.R;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

import unnamed.ScreenUtils;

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
    /** A note's photo, a file of the device, is shared with the note's text through the app's FileProvider, readable by the app it goes to. */
    @Test
    public void sharesTheNoteWithItsPhoto() throws Exception {
        File photo = new File(RuntimeEnvironment.getApplication().getFilesDir(), "p1.jpg");
        Files.write(photo.toPath(), "jpeg".getBytes());
        AddNoteActivity add = Robolectric.buildActivity(AddNoteActivity.class).setup().get();
        add.onActivityResult(14, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        AddNoteActivityTest.save(add, "Lovely fresco");

        Intent send = share("image/*");
        assertEquals("Lovely fresco", send.getStringExtra(Intent.EXTRA_TEXT));
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content://io.calvaza.app.fileprovider/photos/p1.jpg", stream.toString());
        assertEquals("jpeg", new String(RuntimeEnvironment.getApplication().getContentResolver().openInputStream(stream).readAllBytes()));
        assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION);
    }

    /** A note saved without a photo is shared as its text alone. */
    @Test
    public void sharesANoteWithoutPhotoAsText() {
        AddNoteActivityTest.save(Robolectric.buildActivity(AddNoteActivity.class).setup().get(), "Lovely fresco");

        Intent send = share("text/plain");
        assertEquals("text/plain", send.getType());
        assertEquals("Lovely fresco", send.getStringExtra(Intent.EXTRA_TEXT));
        assertNull(send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    /** Opens the notes screen at the first note, as the profile's notes list does, taps share and returns the intent offered to an app that takes the type. */
    private static Intent share(String type) {
        ResolveInfo app = new ResolveInfo();
        app.activityInfo = new ActivityInfo();
        app.activityInfo.packageName = "org.example.mail";
        app.activityInfo.name = "org.example.mail.Compose";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_SEND).setType(type), app);

        NotesActivity activity = Robolectric.buildActivity(NotesActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                NotesActivity.class).putExtra(ScreenUtils.EXTRA_INDEX, 0)).setup().get();
        ((ViewGroup) activity.findViewById(R.id.notes_bottom_panel)).getChildAt(1).performClick();
        return shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
    }
}
