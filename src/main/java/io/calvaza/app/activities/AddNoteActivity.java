/*
 * Lets the user write a note, optionally attach a photo, and upload both. onCaptureClick starts
 * CaptureActivity with request code 14. When a photo comes back, onActivityResult stores it in
 * imageFile and shows it in noteImage. onSaveClick then reads the text and imageFile, asks the
 * presenter's repository for a session, and uploads through UploadNoteFunction. On success it
 * shows the configured saved message and closes the screen.
 */
package io.calvaza.app.activities;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import io.calvaza.app.R;
import io.calvaza.app.views.images.UrlImageView;

import java.io.File;

import rx.Completable;
import rx.functions.Action0;
import rx.functions.Action1;

import unnamed.AppContext;
import unnamed.CommonUtils;
import unnamed.ComponentHolder;
import unnamed.DefaultNotePresenter;
import unnamed.HeaderConfig;
import unnamed.MenuController;
import unnamed.NavigationActivity;
import unnamed.NotePresenter;
import unnamed.OrientationLocker;
import unnamed.PanelConfigParser;
import unnamed.RemoteNoteRepository;
import unnamed.SchedulerProvider;
import unnamed.SubscribeTransformer;
import unnamed.StorageUtils;
import unnamed.UploadNoteFunction;

@OrientationLocker.OrientationRule
public class AddNoteActivity extends NavigationActivity {

    /**
     * onSaveClick casts this to DefaultNotePresenter to reach its repository and schedulers, so
     * ComponentHolder must supply that type or saving throws ClassCastException.
     */
    public final NotePresenter presenter = ComponentHolder.notePresenter();
    /**
     * Stays null until a capture returns a URI; onSaveClick then substitutes a placeholder file so
     * the upload always receives a non-null File.
     */
    public File imageFile;
    public UrlImageView noteImage;
    public EditText noteText;

    /**
     * The header is described by configuration keys for the background color, left button type and
     * image, title and title style, rather than by literal values.
     */
    @Override
    public MenuController createLayoutConfig() {
        final HeaderConfig.HeaderConfigBuilder builder = new HeaderConfig.HeaderConfigBuilder();
        builder.setBackgroundColor("template.mobile2.addNote.screen.header.background.color");
        builder.setLeftButton("template.mobile2.addNote.screen.header.button.left.type", "template.mobile2.addNote.screen.header.button.left.image");
        builder.setTitle("template.mobile2.addNote.screen.header.title.text.content");
        builder.setTitleStyle("template.mobile2.addNote.screen.header.title.text.style");
        final HeaderConfig config = builder.build();

        return new MenuController(config);
    }

    @Override
    public void onActivityResult(int code, int result, Intent intent) {

        // 14 must equal the request code used in onCaptureClick; results for any other code go to
        // the superclass.
        if (code == 14) {
            if (result == Activity.RESULT_OK) {
                // The intent is read only for RESULT_OK, so a cancelled capture keeps any image
                // chosen earlier.
                final Uri data = intent.getData();

                if (data != null) {
                    // getPath suits the file URI that CaptureActivity builds with Uri.fromFile;
                    // the same URI, as a string, becomes the preview source.
                    imageFile = new File(data.getPath());
                    noteImage.setUrl(CommonUtils.uriToString(data));
                }
            }
        } else {
            super.onActivityResult(code, result, intent);
        }
    }

    public void onCaptureClick(View view) {
        final Intent request = new Intent(this, CaptureActivity.class);
        startActivityForResult(request, 14);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_note);

        noteImage = (UrlImageView) findViewById(R.id.image_note);
        noteText = (EditText) findViewById(R.id.edit_text_note);

        // The hint is looked up in the panel configuration each time the screen is created.
        final PanelConfigParser parser = (PanelConfigParser) AppContext.panelParser;
        final String hint = parser.asString(parser.query.find("template.mobile2.addNote.screen.hint.text.content"));
        noteText.setHint(hint);
    }

    public void onSaveClick(final View v) {

        // prevent duplicate request by disabling the button
        v.setEnabled(false);

        final String text = noteText.getText().toString();
        final DefaultNotePresenter notePresenter = (DefaultNotePresenter) presenter;
        // With no photo taken, a file named "no.op" under the storage root is passed instead of
        // null.
        final File image = imageFile == null ? new File(StorageUtils.getRootDir(), "no.op") : imageFile;

        final RemoteNoteRepository repository = (RemoteNoteRepository) notePresenter.repository;
        // The session comes first and the upload is chained on it; toCompletable drops the emitted
        // value, so only completion or error reaches the subscriber.
        final Completable request = repository.getSession()
                .flatMap(new UploadNoteFunction(repository, image, text))
                .toCompletable();

        final SchedulerProvider schedulers = (SchedulerProvider) notePresenter.schedulers;

        // Completion shows the configured saved message and closes the screen. An error re-enables
        // the button so the user can try again.
        request.compose(new SubscribeTransformer(schedulers)).subscribe(new Action0() {

            @Override
            public void call() {
                final PanelConfigParser parser = (PanelConfigParser) AppContext.panelParser;
                // The saved message is resolved when the upload completes, not when the screen
                // opens.
                final String text = parser.asString(parser.query.find("template.mobile2.addNote.screen.saved.text.content"));
                Toast.makeText(AddNoteActivity.this, text, Toast.LENGTH_SHORT).show();
                finish();
            }
        }, new Action1<Throwable>() {

            @Override
            public void call(Throwable throwable) {
                v.setEnabled(true);
                // Unlike the success message, this text is a literal and is not read from
                // configuration.
                Toast.makeText(AddNoteActivity.this, "Could not save the note", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
