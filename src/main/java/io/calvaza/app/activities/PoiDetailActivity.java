/*
 * Runs the detail screen for one point of interest. onCreate binds the layout's views and wires
 * the media pager, the related-POI list and the external-link list. It also chains five scroll
 * listeners that recolor and fade the header, rotate the scroll arrow, reveal a collapsed title
 * and move the media pager as the ScrollView scrolls. It then builds a PoiDetailPresenter and
 * three RxJava Singles (surrounding POIs, related content, audio tracks), zips them through
 * PoiDetailZipper and stores the subscription on the presenter. onDestroy cancels that
 * subscription and the presenter's update subscription, so view fields set in onCreate are shared
 * by all listeners until then.
 */
package io.calvaza.app.activities;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ScrollView;
import android.widget.TextView;

import io.calvaza.android.player.audio.model.TrackData;
import io.calvaza.app.R;
import io.calvaza.app.views.media.AssetImagePager;
import io.calvaza.app.views.relations.ExternalLinksRecyclerView;
import io.calvaza.app.views.relations.RelatedPoiRecyclerView;
import io.calvaza.app.views.textview.UiTextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import rx.Single;

import unnamed.Analytics;
import unnamed.AppContext;
import unnamed.AnalyticsEvent;
import unnamed.AppRouter;
import unnamed.AudioPlayerView;
import unnamed.CommonUtils;
import unnamed.ComponentHolder;
import unnamed.CompositeScrollListener;
import unnamed.ContentRepositories;
import unnamed.Converter;
import unnamed.CrashReporter;
import unnamed.EaseInterpolator;
import unnamed.EventBuilder;
import unnamed.EventBus;
import unnamed.EventContext;
import unnamed.EventKeys;
import unnamed.EventType;
import unnamed.ExternalLink;
import unnamed.FontLoader;
import unnamed.GeoDataRepository;
import unnamed.GeoQueryBuilder;
import unnamed.HeaderButton;
import unnamed.HeaderConfig;
import unnamed.HeaderStateFactory;
import unnamed.IntentUtils;
import unnamed.ItemClickListener;
import unnamed.JsonMapper;
import unnamed.MediaConverter;
import unnamed.MediaData;
import unnamed.MenuController;
import unnamed.NavigationActivity;
import unnamed.NextMediaClickListener;
import unnamed.OrientationScrollFilter;
import unnamed.PanelConfigParser;
import unnamed.PoiCapabilities;
import unnamed.PoiDetailPresenter;
import unnamed.PoiDetailSubscriber;
import unnamed.PoiDetailView;
import unnamed.PoiDetailZipper;
import unnamed.PoiListMapper;
import unnamed.PoiOverflowDialog;
import unnamed.PoiRepositoryImpl;
import unnamed.PreviousMediaClickListener;
import unnamed.RelatedContentRepositoryImpl;
import unnamed.RelatedContentZipper;
import unnamed.RelatedPoisMapper;
import unnamed.RepositoryProvider;
import unnamed.SchedulerTransformer;
import unnamed.ScreenInfo;
import unnamed.ScreenOrientation;
import unnamed.SqlQuery;
import unnamed.TileModel;
import unnamed.TrackFilter;
import unnamed.TrackLoader;
import unnamed.TrackRepositoryImpl;
import unnamed.TrimmingConverter;
import unnamed.ViewSpec;
import unnamed.ClickHandler;
import unnamed.ClockSource;
import unnamed.EventSender;
import unnamed.LocaleProvider;
import unnamed.OrientationLocker;
import unnamed.RelatedAssetRepository;
import unnamed.SchedulerProvider;
import unnamed.SplashFlatMapper;
import unnamed.SystemBars;
import unnamed.TrackDataConverter;
import unnamed.TrackRecord;
import unnamed.Utils;
import unnamed.VisibleFilter;
import androidx.fragment.app.FragmentManager;

/**
 * Acts as the PoiDetailView handed to the presenter as `this`; the listener inner classes read the
 * view fields, so they must not be used before onCreate has assigned them.
 */
@OrientationLocker.OrientationRule
public class PoiDetailActivity extends NavigationActivity implements
    PoiDetailView {

  public final Converter<TrackRecord, TrackData> trackCache = new TrackDataConverter("poi:detail");
  /**
   * Receives the selection events sent by the related-POI and media click listeners.
   */
  public final EventBus eventSink = AppRouter.eventBus;
  /**
   * Starts empty; whatever it holds when a media item is tapped is serialized to JSON as the
   * "medias" parameter of the select-media event.
   */
  public List<MediaData> mediaList = new ArrayList<>();
  /**
   * Built in onCreate from the intent's tour and POI ids.
   */
  public Converter<ViewSpec, MediaData> detailConverter;

  public ViewGroup headerBar;
  public View headerOverlay;
  public View mapButton;
  public View overlayView;
  public TextView collapsedTitle;
  public TextView titleView;
  public TextView subtitleView;
  public TextView bodyView;
  public AudioPlayerView bottomView;
  public View headerIcon;
  public RelatedPoiRecyclerView relatedPoisList;
  public View externalLinksHeader;
  public ExternalLinksRecyclerView externalLinksList;
  public ScrollView scrollView;
  public View scrollArrow;
  public AssetImagePager mediaPager;
  public UiTextView headerTitleView;
  public View pageIndicator;
  public View previousButton;
  public View nextButton;
  public View footerBar;
  /**
   * Composite of the five scroll listeners, registered on the ScrollView in onCreate.
   */
  public ViewTreeObserver.OnScrollChangedListener scrollListener;

  /**
   * Created in onCreate; owns loadSubscription and updateSubscription, which onDestroy cancels.
   */
  public PoiDetailPresenter presenter;

  public PoiDetailActivity() {
    // Touch the shared components before the screen is set up.
    ComponentHolder.getComponent();
    ComponentHolder.theme();
  }

  /**
   * Builds the header from template configuration keys; the portrait flag is read from the current
   * orientation on each call. HeaderColorListener calls this twice per scroll event to read
   * colors, so every call builds a fresh MenuController.
   */
  @Override
  public MenuController createLayoutConfig() {
    HeaderConfig.Builder builder = new HeaderConfig.Builder();
    builder.leftButton = HeaderButton.Kind.BACK;
    builder.leftButtonImage = ((PanelConfigParser) AppContext.config).getImageUrl("template.mobile2.pois.detail.screen.header.button.back.image");
    builder.backgroundImage("template.mobile2.pois.detail.screen.header.background.image");
    builder.backgroundColor("template.mobile2.pois.detail.screen.header.background.color");
    builder.titleStyle("template.mobile2.pois.detail.screen.header.title.text.style");
    builder.subjectStyle("template.mobile2.pois.detail.screen.header.subject.text.style");
    builder.portrait = new ClockSource().getOrientation() == ScreenOrientation.PORTRAIT;
    HeaderConfig headerConfig = builder.build();
    return new MenuController(headerConfig);
  }

  /**
   * Sends a POI_READMORE analytics event whose action embeds the current title. It then opens
   * ReaderActivity with the body text as the TEXT extra, so it relies on titleView and bodyView
   * being bound.
   */
  public void onAccessibilityModeClick(View view) {
    Intent intent = new Intent(this, ReaderActivity.class);
    EventContext context = new EventContext();
    String action = "Clique sur le bouton \"Accessibilité\": " + titleView.getText();
    EventSender tracker = Analytics.tracker();
    EventBuilder event = new EventBuilder(context.base);
    event.put(EventKeys.URL_PATH, null);
    event.put(EventKeys.EVENT_CATEGORY, "POI_READMORE");
    event.put(EventKeys.EVENT_ACTION, action);
    event.put(EventKeys.EVENT_NAME, null);
    tracker.send(event);
    intent.putExtra("io.calvaza.android.rulesengine.intent.extra.TEXT", bodyView.getText());
    startActivity(intent);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // setContentView must run before any findViewById below, and before HeaderFadeListener is
    // constructed, because that listener looks up its view in its field initializer.
    super.onCreate(savedInstanceState);
    setContentView(R.layout.screen_poi_detail);
    final String tourId = IntentUtils.getTourId(getIntent());
    final String poiId = IntentUtils.getPoiId(getIntent());

    detailConverter = new MediaConverter(tourId, poiId);

    headerBar = (ViewGroup) findViewById(R.id.header_bar_container);
    headerOverlay = findViewById(R.id.header_overlay);
    scrollView = (ScrollView) findViewById(R.id.detail_scroll_view_container);

    headerTitleView = (UiTextView) findViewById(R.id.header_title);
    // setCompoundDrawableTintList exists only from API 23, so older devices keep the drawable's
    // own colors.
    if (Build.VERSION.SDK_INT >= 23) {
      headerTitleView.setCompoundDrawableTintList(ColorStateList.valueOf(ComponentHolder.theme().getAccentColor()));
    }

    scrollArrow = findViewById(R.id.scroll_arrow);
    scrollArrow.setBackgroundColor(ComponentHolder.theme().getAccentColor());

    pageIndicator = findViewById(R.id.media_page_indicator);
    previousButton = findViewById(R.id.media_previous_button);
    nextButton = findViewById(R.id.media_next_button);

    mediaPager = (AssetImagePager) findViewById(R.id.image_view_pager);
    // The pager drives the image indicator and gets its media views from the shared provider.
    mediaPager.attachIndicator(findViewById(R.id.image_indicator));
    mediaPager.setMediaViewProvider(HeaderStateFactory.mediaViewProvider());

    // Wire the pager's previous / next buttons.
    PreviousMediaClickListener previousListener = new PreviousMediaClickListener(mediaPager);
    // The buttons are null-checked before listeners are attached, but they are stored as the
    // pager's arrows either way.
    if (previousButton != null) {
      previousButton.setOnClickListener(previousListener);
    }
    mediaPager.startArrow = previousButton;
    NextMediaClickListener nextListener = new NextMediaClickListener(mediaPager);
    if (nextButton != null) {
      nextButton.setOnClickListener(nextListener);
    }
    mediaPager.endArrow = nextButton;
    // Sets the arrows' initial state for the item shown first, before any page change.
    mediaPager.updateArrows(mediaPager.getCurrentItem());
    mediaPager.setOnItemSelectedListener(mediaSelectListener);

    // The collapsed title lives inside the header bar, so it is looked up there and not on the
    // whole screen.
    collapsedTitle = (TextView) headerBar.findViewById(R.id.header_collapsed_title);

    titleView = (TextView) findViewById(R.id.poi_detail_title);
    subtitleView = (TextView) findViewById(R.id.poi_detail_subtitle);
    bodyView = (TextView) findViewById(R.id.poi_detail_body);
    bottomView = (AudioPlayerView) findViewById(R.id.player_container);

    headerIcon = findViewById(R.id.header_icon);
    ((UiTextView) headerIcon).setTypeface(FontLoader.getTypeface(this, R.font.link_icons));

    relatedPoisList = (RelatedPoiRecyclerView) findViewById(R.id.related_poi_list);
    relatedPoisList.setOnItemSelectedListener(relatedPoiClickListener);

    externalLinksHeader = findViewById(R.id.external_link_header);
    ((UiTextView) externalLinksHeader).setTypeface(FontLoader.getTypeface(this, R.font.link_icons));

    externalLinksList = (ExternalLinksRecyclerView) findViewById(R.id.external_link_list);
    externalLinksList.setOnItemSelectedListener(externalLinkClickListener);

    // Each listener is wrapped in a portrait orientation filter; the composite forwards every
    // scroll change to them in the order given.
    scrollListener = new CompositeScrollListener(
        OrientationScrollFilter.forOrientation(ScreenOrientation.PORTRAIT, new ScrollArrowListener()),
        OrientationScrollFilter.forOrientation(ScreenOrientation.PORTRAIT, new HeaderColorListener()),
        OrientationScrollFilter.forOrientation(ScreenOrientation.PORTRAIT, new HeaderFadeListener()),
        OrientationScrollFilter.forOrientation(ScreenOrientation.PORTRAIT, new TitleRevealListener()),
        OrientationScrollFilter.forOrientation(ScreenOrientation.PORTRAIT, new ParallaxListener()));
    // Called once by hand so the header colors, arrow, title and parallax reflect the starting
    // scroll position before the user scrolls.
    scrollListener.onScrollChanged();

    scrollView.getViewTreeObserver().addOnScrollChangedListener(scrollListener);
    // The same composite is also registered through IntentUtils, in addition to the view tree
    // observer above.
    IntentUtils.registerScrollListener(scrollView, scrollListener);

    overlayView = findViewById(R.id.screen_overlay_view);
    mapButton = findViewById(R.id.header_map_button);
    mapButton.setBackgroundColor(ComponentHolder.theme().getAccentColor());

    footerBar = findViewById(R.id.footer_bar);
    footerBar.setBackgroundColor(ComponentHolder.theme().getAccentColor());

    // A bookmark-list origin selects the bookmark-map event for the map button; any other origin
    // selects the POI-map event. Both carry the POI id parameters.
    if (IntentUtils.isBookmarkList(getIntent())) {
      AnalyticsEvent event = new AnalyticsEvent(EventType.EVENT_BOOKMARK_MAP,
          CommonUtils.pidParams(IntentUtils.getPoiId(getIntent())));
      titleView.getText().toString();
      ClickHandler.attach(mapButton, event);
    } else {
      AnalyticsEvent event = new AnalyticsEvent(EventType.EVENT_POI_MAP,
          CommonUtils.pidParams(IntentUtils.getPoiId(getIntent())));
      titleView.getText().toString();
      ClickHandler.attach(mapButton, event);
    }

    // Leaves a breadcrumb with the POI id in crash reports.
    String msg = "User load poi :" + IntentUtils.getPoiId(getIntent());
    CrashReporter.getInstance().log(msg);

    // The presenter gets the repositories, capability checks for this POI, the list source and the
    // POI id; the loads below read its fields.
    PoiDetailPresenter p = presenter = new PoiDetailPresenter(this,
        RepositoryProvider.poiRepository(),
        ContentRepositories.relatedContent(),
        ContentRepositories.tracks(),
        new PoiCapabilities(AppRouter.instance, IntentUtils.getPoiId(getIntent())),
        IntentUtils.getListSource(getIntent()), IntentUtils.getPoiId(getIntent()),
        new TrimmingConverter());

    // Points of interest shown around this one, depending on where the screen was opened from.
    int ordinal = p.source.type.ordinal();
    Single poisSingle;
    // The list source type picks the surrounding POIs. Ordinal 0 loads every geo node. Ordinal 1
    // runs the SQL query below filtered by the source id. Any other ordinal emits Boolean.FALSE,
    // so the zip still completes; for example, ordinal 2 passes FALSE to PoiDetailZipper.
    if (ordinal != 0) {
      if (ordinal != 1) {
        poisSingle = Single.just(Boolean.FALSE);
      } else {
        String sourceId = p.source.id;
        List<String> tags = Collections.emptyList();
        List aspects = Collections.emptyList();
        PoiRepositoryImpl poiRepository = (PoiRepositoryImpl) p.poiRepository;
        GeoDataRepository geoData = (GeoDataRepository) poiRepository.geoData;
        GeoQueryBuilder queryBuilder = (GeoQueryBuilder) geoData.queryBuilder;
        // Uses the rte title and subject unless they are NULL or empty, then falls back to the dc
        // ones. Rows come from the union of the plain and transformed geodata views, limited to
        // main WzNode nodes joined on pid.
        StringBuilder query = new StringBuilder("SELECT  node.pid AS pid,  geo.map AS map,  geo.latitude AS latitude,  geo.longitude AS longitude,  (CASE WHEN rte_title IS NULL OR rte_title = ''    THEN dc_title    ELSE rte_title END) AS title,  (CASE WHEN rte_subject IS NULL OR rte_subject = ''     THEN dc_subject     ELSE rte_subject END) AS subject  FROM RELATION,   (SELECT * FROM VIEW_GEODATA UNION SELECT * FROM VIEW_TRANSFORMED_GEODATA) as geo,  NODE AS node WHERE type = 'WzNode'  AND isMain = 1  AND node.pid = geo.pid ");
        ArrayList<String> args = new ArrayList<>();
        // The builder appends clauses to the query and collects bind values in args. Tags and
        // aspects are empty lists here, and the source id is matched against node.pid.
        queryBuilder.appendIn(query, args, "tags", tags);
        queryBuilder.appendIn(query, args, "aspects", Utils.map(aspects, queryBuilder.aspectKey));
        queryBuilder.appendEquals(query, args, sourceId, "node.pid", false);
        String sql = query.toString();
        String[] sqlArgs = queryBuilder.toArgs(args);
        // Query rows are flattened into single nodes, kept only if VisibleFilter accepts them,
        // then collected back into one list.
        Single geoPois = geoData.querySingle(new SqlQuery(sql, sqlArgs), geoData.nodeMapper)
            .flatMapObservable(new SplashFlatMapper())
            .filter(new VisibleFilter(geoData))
            .toList()
            .toSingle();
        SchedulerProvider schedulers = (SchedulerProvider) geoData.scheduler;
        // The repository's schedulers are applied, then PoiListMapper turns the list into the
        // result for the current POI id.
        poisSingle = geoPois.compose(new SchedulerTransformer(schedulers)).map(new PoiListMapper(poiRepository, p.poiId));
      }
    } else {
      PoiRepositoryImpl poiRepository = (PoiRepositoryImpl) p.poiRepository;
      poisSingle = ((GeoDataRepository) poiRepository.geoData).loadGeoNodes().map(new PoiListMapper(poiRepository, p.poiId));
    }

    // Related points of interest, related assets and external links.
    RelatedContentRepositoryImpl related = (RelatedContentRepositoryImpl) p.relatedContentRepository;
    Single relatedPois = related.relationDao.findRelatedPois(p.poiId).map(new RelatedPoisMapper(related, p.poiId));
    String language = ((LocaleProvider) related.languageProvider).getLanguage();
    Single relatedAssets = ((RelatedAssetRepository) related.assetDao).queryRelatedAssets(p.poiId, "%/%", language);
    String[] linkArgs = {p.poiId, "relationForShowExternalLink", ((LocaleProvider) related.languageProvider).getLanguage()};
    // Selects assets related to this POI whose relation matches the external-link marker. Rows are
    // kept when their language is the current language or NULL, so language-neutral links are
    // included.
    Single externalLinks = related.query(new SqlQuery("SELECT * FROM VIEW_RELATED_ASSET WHERE related_pid = ? AND relation LIKE ? AND (language LIKE ? OR language IS NULL)",
        linkArgs), related.assetMapper);
    SchedulerProvider relatedSchedulers = (SchedulerProvider) related.schedulers;
    // Single.zip emits only after related POIs, related assets and external links have each
    // emitted; only the external-link query gets the scheduler transformer here.
    Single relatedContent = Single.zip(relatedPois, relatedAssets,
        externalLinks.compose(new SchedulerTransformer(relatedSchedulers)), new RelatedContentZipper(related, p.poiId));

    // Audio tracks of the point of interest.
    Single tracks;
    // Tracks are loaded only for source ordinal 1; every other source gets an empty list, so the
    // final zip still has a value to combine.
    if (p.source.type.ordinal() != 1) {
      tracks = Single.just(Collections.emptyList());
    } else {
      TrackRepositoryImpl trackRepository = (TrackRepositoryImpl) p.trackRepository;
      // concatMap loads the filtered tracks one after another and keeps their query order in the
      // resulting list.
      Single loadedTracks = trackRepository.trackDao.findByPoi(p.poiId, ((LocaleProvider) trackRepository.languageProvider).getLanguage())
          .flatMapObservable(new SplashFlatMapper())
          .filter(new TrackFilter(trackRepository))
          .concatMap(new TrackLoader(trackRepository))
          .toList()
          .toSingle();
      SchedulerProvider trackSchedulers = (SchedulerProvider) trackRepository.schedulers;
      tracks = loadedTracks.compose(new SchedulerTransformer(trackSchedulers));
    }

    // The zip waits for all three Singles, and an error in any of them goes to the subscriber
    // instead. The subscription is kept so onDestroy can cancel a load still in progress.
    p.loadSubscription = Single.zip(poisSingle, relatedContent, tracks, new PoiDetailZipper(p))
        .subscribe(new PoiDetailSubscriber(p));

    // The footer is made visible only when the POI can be bookmarked or shared; otherwise it keeps
    // the visibility set in the layout.
    if (p.capabilities.isBookmarkable() || p.capabilities.isShareable()) {
      footerBar.setVisibility(View.VISIBLE);
    }
  }

  @Override
  public void onDestroy() {
    // Requires presenter and both of its subscriptions to be non-null, since both are dereferenced
    // unconditionally.
    super.onDestroy();
    PoiDetailPresenter s = presenter;
    s.loadSubscription.unsubscribe();
    s.updateSubscription.unsubscribe();
  }

  /**
   * Opens the overflow dialog with the tour and POI ids as arguments, tagged with the dialog's
   * class name.
   */
  public void onOverflowMenuClick(View view) {
    FragmentManager fragmentHost = getSupportFragmentManager();
    String tourId = IntentUtils.getTourId(getIntent());
    String poiId = IntentUtils.getPoiId(getIntent());
    PoiOverflowDialog dialog = new PoiOverflowDialog();
    Bundle arguments = new Bundle();
    arguments.putString("io.calvaza.android.rulesengine.intent.extra.TOUR_ID", tourId);
    arguments.putString("io.calvaza.android.rulesengine.intent.extra.POI_ID", poiId);
    dialog.setArguments(arguments);
    dialog.show(fragmentHost, PoiOverflowDialog.class.getName());
  }

  /**
   * Toggles between two scroll targets. When the view is at the top, the target is the pager
   * height minus twice 12dp plus the arrow height, minus the header and status bar heights;
   * otherwise the target is 0. For example, if dpToPx(12) returns 36, with arrow 60, pager 900,
   * header 168 and status bar 72, the offset is 132 and the target is 900−132−168−72 = 528.
   */
  public void onUpArrowClick(View view) {

    int position = 0;
    if (scrollView.getScrollY() == 0) {
      int offset = CommonUtils.dpToPx(12) * 2 + view.getHeight();
      position = mediaPager.getHeight() - offset - headerBar.getHeight() - SystemBars.controller().getStatusBarHeight();
    }

    // Animates scrollY over 500 ms, so every frame fires the scroll listeners, which animate the
    // header and arrow along with it.
    ObjectAnimator animator = ObjectAnimator.ofInt(scrollView, "scrollY", position).setDuration(500);
    animator.setInterpolator(new AccelerateDecelerateInterpolator());
    animator.start();
  }

  public final ItemClickListener<TileModel> relatedPoiClickListener = new ItemClickListener<TileModel>() {
    @Override
    public void onItemClick(View view, TileModel poi, int position) {
      // The intent's origin decides whether the tapped tile is sent as a bookmark selection or a
      // plain POI selection.
      if (IntentUtils.isBookmarkList(getIntent())) {
        eventSink.send(CommonUtils.selectBookmarkEvent(poi.id));
      } else {
        eventSink.send(CommonUtils.selectPoiEvent(poi.id));
      }
    }
  };

  public final ItemClickListener<ViewSpec> mediaSelectListener = new ItemClickListener<ViewSpec>() {
    @Override
    public void onItemClick(View view, ViewSpec media, int position) {
      // Tracks a MEDIA_FULLSCREEN event whose action names the tapped media's title.
      EventContext context = new EventContext();
      final String action = "Affichage du média en plein écran : " + media.title;
      EventSender tracker = Analytics.tracker();
      EventBuilder event = new EventBuilder(context.base);
      event.put(EventKeys.URL_PATH, null);
      event.put(EventKeys.EVENT_CATEGORY, "MEDIA_FULLSCREEN");
      event.put(EventKeys.EVENT_ACTION, action);
      event.put(EventKeys.EVENT_NAME, null);
      tracker.send(event);

      // The index comes from the pager's current item, not from the position argument.
      int currentItem = mediaPager.getCurrentItem();
      HashMap<String, String> params = new HashMap<>();
      params.put("medias", JsonMapper.serializer.toJson(mediaList));
      params.put("index", String.valueOf(currentItem));
      eventSink.send(new AnalyticsEvent(EventType.EVENT_SELECT_MEDIA, params));
    }
  };

  public final ItemClickListener<ExternalLink> externalLinkClickListener = new ItemClickListener<ExternalLink>() {
    @Override
    public void onItemClick(View view, ExternalLink model, int position) {
      // Opens the tapped link in BrowserActivity, passing its URL as the URL extra.
      Intent intent = new Intent(PoiDetailActivity.this, BrowserActivity.class);
      intent.putExtra("io.calvaza.android.rulesengine.intent.extra.URL", model.url);
      startActivity(intent);
    }
  };

  /**
   * Moves the header from transparent to its configured color as the pager scrolls under it; the
   * bar overlay and the status bar follow the same fraction.
   */
  public class HeaderColorListener implements ViewTreeObserver.OnScrollChangedListener {

    @Override
    public void onScrollChanged() {
      int y = scrollView.getScrollY();
      // The fraction is forced to 0 at or above the top; otherwise it is measured between two
      // bounds. With pager 900, header 168 and status bar 72, those bounds are 900−336−72 = 492
      // and 900−168−72 = 660.
      float fraction = y <= 0 ? 0 : AppContext.progress(y,
          mediaPager.getHeight() - headerBar.getHeight() * 2 - SystemBars.controller().getStatusBarHeight(),
          mediaPager.getHeight() - headerBar.getHeight() - SystemBars.controller().getStatusBarHeight());
      int color = AppContext.applyAlpha(fraction, createLayoutConfig().config.backgroundColor());
      headerBar.setBackgroundColor(color);
      headerOverlay.setAlpha(fraction);

      // The status bar color gets the same alpha fraction, so it changes in step with the header
      // bar.
      color = AppContext.applyAlpha(fraction, createLayoutConfig().config.statusBarColor());
      SystemBars.controller().setColor(PoiDetailActivity.this, color);
    }
  }

  public class HeaderFadeListener implements ViewTreeObserver.OnScrollChangedListener {
    /**
     * Looked up when the listener is constructed, which onCreate does after setContentView.
     */
    public final View fadingView = PoiDetailActivity.this.findViewById(R.id.image_indicator);

    @Override
    public void onScrollChanged() {
      int y = scrollView.getScrollY();
      // The bounds are given from high to low (pager minus header, then 0), so the fraction runs
      // in the opposite direction from HeaderColorListener's.
      float fraction = AppContext.progress(y,
          mediaPager.getHeight() - headerBar.getHeight(), 0);
      fadingView.setAlpha(fraction);
    }
  }

  /**
   * Points the arrow down (rotation 180) once the view has left the top and back up at the top,
   * and swaps its talkback description to match.
   */
  public class ScrollArrowListener implements ViewTreeObserver.OnScrollChangedListener {
    @Override
    public void onScrollChanged() {
      if (scrollView.getScrollY() > 0) {
        PanelConfigParser config = (PanelConfigParser) AppContext.config;
        scrollArrow.setContentDescription(config.asString(config.query.find("talkback.scroll.down")));
        // The rotation check keeps the animation from restarting on every scroll event; any
        // rotation other than 0 blocks a new downward turn.
        if (scrollArrow.getRotation() == 0) {
          ObjectAnimator animator = ObjectAnimator.ofFloat(scrollArrow,
              "rotation", 180);
          animator.setInterpolator(new EaseInterpolator());
          animator.start();
        }
      } else {
        PanelConfigParser config = (PanelConfigParser) AppContext.config;
        scrollArrow.setContentDescription(config.asString(config.query.find("talkback.scroll.up")));
        if (scrollArrow.getRotation() != 0) {
          ObjectAnimator animator = ObjectAnimator.ofFloat(scrollArrow,
              "rotation", 0);
          animator.setInterpolator(new EaseInterpolator());
          animator.start();
        }
      }
    }
  }

  /**
   * Moves the media pager and its controls at different speeds while they fade out.
   */
  public class ParallaxListener implements ViewTreeObserver.OnScrollChangedListener {
    @Override
    public void onScrollChanged() {
      int y = scrollView.getScrollY();
      // For example, with a pager 900 tall and a fraction of 0.5, the pager moves 225, the
      // controls move 112.5 and their alpha becomes 0.5.
      float fraction = AppContext.progress(y, 0, mediaPager.getHeight() - headerBar.getHeight());
      float offset = mediaPager.getHeight() * fraction / 2;
      mediaPager.setTranslationY(offset);

      float mediaPagerOffset = offset / 2;
      // The indicator and both media buttons share the same offset and alpha.
      View[] views = new View[] {pageIndicator, previousButton, nextButton};
      for (View view : views) {
        view.setTranslationY(mediaPagerOffset);
      }

      offset = 1 - fraction;
      for (View view : views) {
        view.setAlpha(offset);
      }
    }
  }

  public class TitleRevealListener implements ViewTreeObserver.OnScrollChangedListener {
    /**
     * Tracks whether the collapsed title is shown, so an animation starts only when the state
     * flips and not on every scroll event.
     */
    public boolean titleVisible = false;
    public boolean initialized;

    @Override
    public void onScrollChanged() {
      // On the first call, the title is hidden and moved up by its own height, the same place the
      // hide animation sends it to.
      if (!initialized) {
        initialized = true;
        collapsedTitle.setAlpha(0);
        collapsedTitle.setTranslationY(-collapsedTitle.getHeight());
      }

      int shift = SystemBars.controller().getStatusBarHeight();
      // The threshold is where the subtitle's bottom reaches the lower edge of the header bar and
      // status bar; at or past it the title slides in over 250 ms, above it the title slides out.
      int position = subtitleView.getBottom() - headerBar.getHeight() - shift;
      if (scrollView.getScrollY() >= position) {
        if (!titleVisible) {
          titleVisible = true;
          collapsedTitle.animate()
              .alpha(1)
              .translationY(0)
              .setDuration(250)
              .start();
        }
      } else if (titleVisible) {
        titleVisible = false;
        collapsedTitle.animate()
            .alpha(0)
            .translationY(-collapsedTitle.getHeight())
            .setDuration(250)
            .start();
      }
    }
  }
}
