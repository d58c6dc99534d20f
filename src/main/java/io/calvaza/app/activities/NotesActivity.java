/*
 * Pages through the user's saved notes as images with their text. The user can delete or share the
 * current note, and the top panel, bottom panel and title auto-hide as on the media screen.
 * loadNotes fills notes and the pager from the same repository stream, so a pager position and a
 * notes index name the same note; delete and share both read notes at pager.getCurrentItem(). The
 * intent's INDEX extra holds the selected position: NoteIndexListener writes it, loadNotes
 * restores it, and delete adjusts it before reloading.
 */
package io.calvaza.app.activities;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import io.calvaza.app.R;
import io.calvaza.app.views.media.AssetImagePager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import rx.Completable;
import rx.Observable;
import rx.Subscription;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;

import unnamed.AppContext;
import unnamed.BaseAlertDialog;
import unnamed.CallbackRunnable;
import unnamed.CollectionItemRepository;
import unnamed.ComponentHolder;
import unnamed.DatabaseExecutor;
import unnamed.DeletedFlagUpdate;
import unnamed.Directories;
import unnamed.EmptyPageChangeListener;
import unnamed.EmptySubscription;
import unnamed.HeaderStateFactory;
import unnamed.ItemClickListener;
import unnamed.ItemSource;
import unnamed.MediaItem;
import unnamed.MenuController;
import unnamed.NavigationActivity;
import unnamed.Note;
import unnamed.NoteMediaMapper;
import unnamed.OrientationLocker;
import unnamed.PanelConfigParser;
import unnamed.SchedulerProvider;
import unnamed.ScreenUtils;
import unnamed.ShareConverters;
import unnamed.ShareFileLoader;
import unnamed.ShareIntentMapper;
import unnamed.ShareRequest;
import unnamed.SubscribeTransformer;
import unnamed.Utils;
import unnamed.ViewSpec;
import unnamed.ViewType;

@OrientationLocker.OrientationRule
public class NotesActivity extends NavigationActivity {

  public static final int INITIAL_INDEX = 0;

  public final Handler handler = new Handler();
  /**
   * Filled during loadNotes in the order the repository emits, so index i matches pager position
   * i. It is cleared at the start of each reload.
   */
  public final List<Note> notes = new ArrayList<>();
  public final Runnable hideTask = new Runnable() {
    @Override
    public void run() {
      hideChrome(NotesActivity.this);
    }
  };

  public AssetImagePager pager;
  public TextView noteTitle;
  public View topPanel;
  public View bottomPanel;
  /**
   * True while the three views are translated off screen.
   */
  public boolean panelHidden;
  /**
   * Both start as EmptySubscription, so unsubscribe can be called before any load or share has
   * run, including in onDestroy.
   */
  public Subscription loadSubscription = new EmptySubscription();
  public Subscription shareSubscription = new EmptySubscription();

  @Override
  public MenuController createLayoutConfig() {
    return HeaderStateFactory.defaultMenu();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_notes);
    topPanel = findViewById(R.id.trailing_image_panel);
    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) topPanel.getLayoutParams();
    // A zero top margin puts the top panel at the top edge; hideChrome slides it up by its bottom
    // coordinate.
    params.topMargin = 0;
    pager = (AssetImagePager) findViewById(R.id.pager);
    pager.attachIndicator(findViewById(R.id.image_indicator));
    pager.setMediaViewProvider(HeaderStateFactory.mediaViewProvider());
    pager.addPageListener(new NoteIndexListener());
    pager.setOnItemSelectedListener(new PanelToggleListener());
    noteTitle = (TextView) findViewById(R.id.notes_title);
    bottomPanel = findViewById(R.id.notes_bottom_panel);
    // Hides the chrome once after the configured delay, unless a tap or onDestroy removes the
    // callback first.
    handler.postDelayed(hideTask, getResources().getInteger(R.integer.panel_hide_delay));
    // Loading starts only after the pager and title views are found, because the load result
    // drives both.
    loadNotes();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    handler.removeCallbacks(hideTask);
    loadSubscription.unsubscribe();
    shareSubscription.unsubscribe();
  }

  public void onDeleteClick(View view) {
    // The dialog's message, cancel text and confirm text all come from configuration; the cancel
    // button is given no listener.
    BaseAlertDialog.Builder builder = new BaseAlertDialog.Builder(this);
    PanelConfigParser parser = (PanelConfigParser) AppContext.config;
    String message = parser.asString(parser.query.find("template.mobile2.screen.notes.delete.confirm.message.text.content"));
    builder.params.mMessage = message;
    parser = (PanelConfigParser) AppContext.config;
    String cancel = parser.asString(parser.query.find("template.mobile2.screen.notes.delete.confirm.cancel.text.content"));
    builder.params.mNegativeButtonText = cancel;
    builder.params.mNegativeButtonListener = null;
    parser = (PanelConfigParser) AppContext.config;
    String confirm = parser.asString(parser.query.find("template.mobile2.screen.notes.delete.confirm.validate.text.content"));
    DialogInterface.OnClickListener action = new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {
        ItemSource source = ComponentHolder.itemSource();
        // The note to delete is chosen from the pager position when the user confirms, not when
        // the dialog opened.
        int index = pager.getCurrentItem();
        String noteId = notes.get(index).id;
        CollectionItemRepository repository = (CollectionItemRepository) source;
        // Mark the note as deleted on the database executor
        DatabaseExecutor runner = (DatabaseExecutor) repository.database;
        DeletedFlagUpdate update = new DeletedFlagUpdate(repository, noteId);
        // The deleted-flag update runs on the query runner's executor, not on this thread.
        // The Completable completes once the update has been written, so the reload sees it.
        Completable completable = Completable.fromFuture(runner.executorService.submit(new CallbackRunnable(runner, update)));
        SchedulerProvider schedulers = SchedulerProvider.getInstance();
        // Fails immediately if there is no scheduler provider, before anything is composed.
        Objects.requireNonNull(schedulers);
        completable.compose(new SubscribeTransformer(schedulers))
          .subscribe(new Action0() {
                       @Override
                       public void call() {
                         // If the deleted note was the last of several, the saved index moves back
                         // one so the reload selects the new last note: with 4 notes and index 3,
                         // it becomes 2. notes still holds the old list here because the reload
                         // has not run yet.
                         int current = ScreenUtils.getIndex(getIntent());
                         if (current > 0 && current == notes.size() - 1) {
                           getIntent().putExtra("io.calvaza.android.rulesengine.intent.extra.INDEX", current - 1);
                         }
                         // If the deleted note was the only one, the reload gets an empty list and
                         // the screen finishes.
                         loadNotes();
                       }
                     }
          );

      }
    };
    builder.params.mPositiveButtonText = confirm;
    builder.params.mPositiveButtonListener = action;
    builder.create().show();
  }

  public void onShareClick(View view) {
    // The note shared is the one at the current pager position. Any share still in progress is
    // cancelled first, so only the latest tap can open a chooser.
    final Note note = notes.get(pager.getCurrentItem());
    shareSubscription.unsubscribe();
    Observable<File> cache;
    if (Utils.isNotBlank(note.imageUrl) && "file".equals(Uri.parse(note.imageUrl).getScheme())) {
      // A photo taken on the device is shared as it is. A note saved without one names the
      // add-note screen's placeholder file, which does not exist: it is shared as text.
      File photo = new File(Uri.parse(note.imageUrl).getPath());
      cache = Observable.just(photo.exists() ? photo : null);
    } else if (Utils.isNotBlank(note.imageUrl)) {
      // A remote image is fetched through the downloader into a "shared" folder under the cache
      // directory, and the loader emits a File.
      ShareFileLoader loader = new ShareFileLoader(ComponentHolder.downloader(), new File(Directories.cacheDir(), "shared"));
      cache = loader.load(note.imageUrl);
    } else {
      // With no image the stream emits null, so the request carries a null file and the note text.
      cache = Observable.just(null);
    }
    shareSubscription = cache
      .map(new Func1<File, ShareRequest>() {
        @Override
        public ShareRequest call(File file) {
          ShareRequest.Builder builder = new ShareRequest.Builder();
          builder.file = file;
          builder.text = note.text;
          return new ShareRequest(builder);
        }
      })
      .map(new ShareIntentMapper(ShareConverters.shareIntents()))
      .subscribe(new Action1<List<Intent>>() {
        @Override
        public void call(List<Intent> intents) {
          PanelConfigParser parser = (PanelConfigParser) AppContext.config;
          String chooserText = parser.asString(parser.query.find("template.mobile2.share.notes.chooser.text.content"));
          Intent intent = new Intent(Intent.ACTION_CHOOSER);
          intent.putExtra(Intent.EXTRA_INTENT, (Parcelable) intents.remove(0));
          intent.putExtra(Intent.EXTRA_TITLE, chooserText);
          intent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intents.toArray(new Parcelable[intents.size()]));
          startActivity(intent);
        }
      }, new Action1<Throwable>() {
        @Override
        public void call(Throwable throwable) {
          // The image could not be prepared, so no chooser is shown.
        }
      });
  }

  public class PanelToggleListener implements ItemClickListener {
    @Override
    public void onItemClick(View itemView, Object item, int selected) {
      ViewSpec spec = (ViewSpec) item;
      handler.removeCallbacks(hideTask);
      if (panelHidden) {
        if (panelHidden) {
          panelHidden = false;
          AnimatorSet set = new AnimatorSet();
          set.playTogether(
            ObjectAnimator.ofFloat(bottomPanel, "translationY", 0.0F),
            ObjectAnimator.ofFloat(noteTitle, "translationY", 0.0F),
            ObjectAnimator.ofFloat(topPanel, "translationY", 0.0F));
          set.setDuration(250L);
          set.start();
        }
      } else {
        hideChrome(NotesActivity.this);
      }
    }
  }

  // Slides the bottom panel and title out at the bottom and the top panel out at the top
  public static void hideChrome(NotesActivity activity) {
    // Repeated calls while hidden do nothing. Distances come from sizes at call time: with a 150
    // px bottom panel, both it and the title move down 150, and a top panel whose bottom is at 120
    // moves up 120.
    if (!activity.panelHidden) {
      activity.panelHidden = true;
      AnimatorSet set = new AnimatorSet();
      set.playTogether(
        ObjectAnimator.ofFloat(activity.bottomPanel, "translationY", activity.bottomPanel.getHeight()),
        ObjectAnimator.ofFloat(activity.noteTitle, "translationY", activity.bottomPanel.getHeight()),
        ObjectAnimator.ofFloat(activity.topPanel, "translationY", -activity.topPanel.getBottom()));
      set.setDuration(250L);
      set.start();
    }
  }

  public final void loadNotes() {
    // The previous load is cancelled and notes emptied before subscribing again, so a reload after
    // a delete does not add to the old list.
    loadSubscription.unsubscribe();
    notes.clear();
    loadSubscription =
      ((CollectionItemRepository) ComponentHolder.itemSource())
        .load()
        .map(new Func1<Note, MediaItem>() {
               @Override
               public MediaItem call(Note note) {
                 // Each note is added inside map as it flows, in the same order as its media item,
                 // which keeps notes aligned with pager positions.
                 notes.add(note);
                 MediaItem.Builder mediaItemBuilder = new MediaItem.Builder();
                 ViewSpec.Builder viewSpecBuilder = new ViewSpec.Builder();
                 viewSpecBuilder.id = note.id;
                 // A missing image URL becomes an empty string, so the view spec never gets a null
                 // URL.
                 viewSpecBuilder.url = note.imageUrl != null ? note.imageUrl : "";
                 viewSpecBuilder.type = ViewType.NOTE;
                 mediaItemBuilder.viewSpec = viewSpecBuilder.build();
                 return new MediaItem(mediaItemBuilder);
               }
             }
        )
        .toList()
        .subscribe(new Action1<List<MediaItem>>() {
                     @Override
                     public void call(List<MediaItem> items) {
                       // An empty result closes the screen; this is how deleting the only note
                       // leaves it.
                       if (Utils.isNullOrEmpty(items)) {
                         finish();
                       } else {
                         pager.setMediaUrls(Utils.map(items, new NoteMediaMapper()));
                         // The saved index is restored without animation, then the title is shown
                         // for that same index.
                         pager.selectItem(ScreenUtils.getIndex(getIntent()), false);
                         showNoteTitle(NotesActivity.this, ScreenUtils.getIndex(getIntent()));
                       }
                     }
                   }
        );
  }

  public static void showNoteTitle(NotesActivity activity, int index) {
    // index must lie within notes. A blank text makes the title INVISIBLE, so it keeps its space
    // in the layout.
    String text = activity.notes.get(index).text;
    activity.noteTitle.setText(text);
    activity.noteTitle.setVisibility(Utils.isBlank(text) ? View.INVISIBLE : View.VISIBLE);
  }

  public class NoteIndexListener extends EmptyPageChangeListener {
    @Override
    public void onPositionSelected(int selected) {
      // Saving the position lets loadNotes restore it after a delete, and lets the delete handler
      // tell whether the last note was shown.
      getIntent().putExtra("io.calvaza.android.rulesengine.intent.extra.INDEX", selected);
      showNoteTitle(NotesActivity.this, selected);
    }
  }
}
