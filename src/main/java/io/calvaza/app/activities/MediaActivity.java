/*
 * Shows the media items passed in the intent bundle in a full-screen pager. A title panel and
 * caption slide away after a delay and come back on tap. onCreate maps the serialized list to
 * MediaItems, hands them and the starting index to a MediaController, and resolves the items in
 * order before passing the list to MediaLoadedAction or MediaErrorAction. Three page listeners
 * react to each selected position: one saves it in the intent, one tracks it when trackingEnabled
 * is set, and one shows that item's caption. handler, hideTask and panelHidden are shared by the
 * delayed hide, the tap toggle and onDestroy.
 */
package io.calvaza.app.activities;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import io.calvaza.app.R;
import io.calvaza.app.views.media.AssetImagePager;

import java.util.Collections;
import java.util.List;

import rx.Observable;

import unnamed.AppContext;
import unnamed.CommonUtils;
import unnamed.EmptyPageChangeListener;
import unnamed.HeaderStateFactory;
import unnamed.ItemClickListener;
import unnamed.MediaController;
import unnamed.MediaErrorAction;
import unnamed.MediaItem;
import unnamed.MediaItemMapper;
import unnamed.MediaItemResolver;
import unnamed.MediaLoadedAction;
import unnamed.MediaScreen;
import unnamed.MenuController;
import unnamed.NavigationActivity;
import unnamed.PanelConfigParser;
import unnamed.SchedulerProvider;
import unnamed.ScreenUtils;
import unnamed.Strings;
import unnamed.TextRole;
import unnamed.TextStyle;
import unnamed.Utils;
import unnamed.ViewSpec;

public class MediaActivity extends NavigationActivity implements MediaScreen {

  public static final int INITIAL_INDEX = 0;

  /**
   * Style for captions in updateSubtitle. It is read from configuration when the activity object
   * is constructed, before onCreate.
   */
  public final TextStyle subjectStyle;
  public final Handler handler = new Handler();
  public final Runnable hideTask = new Runnable() {
    public void run() {
      hideChrome(MediaActivity.this);
    }
  };

  public View titlePanel;
  public AssetImagePager pager;
  public TextView titleView;
  public MediaController controller;
  /**
   * True while the title and panel are translated off screen. hideChrome and PanelToggleListener
   * both read and write it.
   */
  public boolean panelHidden;
  /**
   * Starts empty. updateSubtitle and trackSelection index into it, so it needs at least position+1
   * items before a page is selected.
   */
  public List<MediaItem> medias = Collections.emptyList();
  /**
   * False by default, so trackSelection sends nothing until it is set.
   */
  public boolean trackingEnabled;

  public MediaActivity() {
    PanelConfigParser parser = (PanelConfigParser) AppContext.config;
    parser.getTextStyle("template.mobile2.medias.screen.title.panel.title.text.style");
    subjectStyle = parser.getTextStyle("template.mobile2.medias.screen.title.panel.subject.text.style");
  }

  @Override
  public MenuController createLayoutConfig() {
    return HeaderStateFactory.defaultMenu();
  }

  @Override
  public void onCreate(Bundle state) {
    super.onCreate(state);
    setContentView(R.layout.activity_media);
    titlePanel = findViewById(R.id.trailing_image_panel);
    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) titlePanel.getLayoutParams();
    // A zero top margin places the panel at the top edge; hideChrome then moves it up by its
    // bottom coordinate.
    params.topMargin = 0;
    pager = (AssetImagePager) findViewById(R.id.pager);
    pager.attachIndicator(findViewById(R.id.image_indicator));
    pager.setMediaViewProvider(HeaderStateFactory.mediaViewProvider());
    pager.addPageListener(new IndexSaveListener());
    pager.addPageListener(new SelectionListener());
    pager.addPageListener(new SubtitleListener());
    pager.setOnItemSelectedListener(new PanelToggleListener());
    titleView = (TextView) findViewById(R.id.media_title);
    // Hides the chrome once after the configured delay, unless a tap or onDestroy removes the
    // callback first.
    handler.postDelayed(hideTask, getResources().getInteger(R.integer.panel_hide_delay));

    // The media list arrives as a serializable List inside a bundle extra; without that bundle,
    // getSerializable is called on null and throws.
    Bundle bundle = getIntent().getBundleExtra("io.calvaza.android.rulesengine.intent.extra.BUNDLE");
    List serializedMedias = (List) bundle.getSerializable("medias");
    List<MediaItem> items = Utils.map(serializedMedias, new MediaItemMapper());
    controller = new MediaController(this, SchedulerProvider.get(), items, ScreenUtils.getIndex(getIntent()));
    // concatMap resolves the items one at a time in list order, so the list given to
    // MediaLoadedAction keeps the intent's order. The subscription is kept on the controller so
    // onDestroy can cancel it.
    controller.subscription = Observable.from(items)
      .concatMap(new MediaItemResolver(controller))
      .toList()
      .subscribe(new MediaLoadedAction(controller), new MediaErrorAction(controller));
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Removing the pending hideTask stops it from running after destruction. Unsubscribing stops
    // load results from reaching the controller.
    handler.removeCallbacks(hideTask);
    controller.subscription.unsubscribe();
  }

  @Override
  public void onPause() {
    super.onPause();
  }

  @Override
  public void onResume() {
    super.onResume();
  }

  public final void updateSubtitle(int position) {
    // The caption is converted from HTML to spans and appended with subjectStyle in the subtitle
    // role before being set on titleView.
    MediaItem tile = medias.get(position);
    SpannableStringBuilder builder = new SpannableStringBuilder();
    CharSequence text = CommonUtils.htmlToSpanned(tile.caption);
    ScreenUtils.appendStyled(builder, text, subjectStyle, TextRole.SUBTITLE);
    CommonUtils.setTextOrHide(titleView, builder);
  }

  public final void trackSelection(int position) {
    if (trackingEnabled) {
      MediaItem item = medias.get(position);
      // For an item titled "Sunset" the tracked action is "selection du média Sunset".
      trackEvent("MEDIA", Strings.newBuilder("selection du média ").append(item.title).toString());
    }
  }

  public class PanelToggleListener implements ItemClickListener {
    /**
     * Any tap cancels the pending auto-hide. A tap while hidden slides title and panel back to
     * translation 0 over 250 ms; otherwise it hides them at once.
     */
    @Override public void onItemClick(View itemView, Object item, int selected) {
      ViewSpec spec = (ViewSpec) item;
      handler.removeCallbacks(hideTask);
      if (panelHidden) {
        if (panelHidden) {
          panelHidden = false;
          AnimatorSet set = new AnimatorSet();
          set.playTogether(
            ObjectAnimator.ofFloat(titleView, "translationY", 0.0F),
            ObjectAnimator.ofFloat(titlePanel, "translationY", 0.0F));
          set.setDuration(250L);
          set.start();
        }
      } else {
        hideChrome(MediaActivity.this);
      }
    }
  }

  // Slides the title out at the bottom and the top panel out at the top
  public static void hideChrome(MediaActivity activity) {
    // The guard makes repeated calls from hideTask and taps harmless. Distances use sizes at call
    // time: a 120 px title moves down 120, and a panel whose bottom is at 200 moves up 200.
    if (!activity.panelHidden) {
      activity.panelHidden = true;
      AnimatorSet set = new AnimatorSet();
      set.playTogether(
        ObjectAnimator.ofFloat(activity.titleView, "translationY", activity.titleView.getHeight()),
        ObjectAnimator.ofFloat(activity.titlePanel, "translationY", -activity.titlePanel.getBottom()));
      set.setDuration(250L);
      set.start();
    }
  }

  public class IndexSaveListener extends EmptyPageChangeListener {
    @Override public void onPositionSelected(int selected) {
      // Keeps the intent's INDEX extra equal to the page last selected.
      getIntent().putExtra("io.calvaza.android.rulesengine.intent.extra.INDEX", selected);
    }
  }

  public class SelectionListener extends EmptyPageChangeListener {
    @Override public void onPositionSelected(int selected) {
      trackSelection(selected);
    }
  }

  public class SubtitleListener extends EmptyPageChangeListener {
    @Override public void onPositionSelected(int selected) {
      updateSubtitle(selected);
    }
  }
}
