/*
 * Shows a list's POIs on one of several maps, with a level spinner to pick the map and a
 * horizontal snapping card list kept in step with the map's selection. onCreate binds the views
 * and builds a PoiMapPresenter. It subscribes to section updates (notification sections only) and
 * to the maps source, and stores both subscriptions in the presenter so onDestroy cancels them
 * together. Picking a level calls showMap, which loads the map asynchronously, installs touch
 * listeners once it is ready and restores the intent's POI selection at most once. Focusing a card
 * selects its marker, tapping a marker selects its card, and the list button opens PoiListActivity
 * with the same extras.
 */
package io.calvaza.app.activities;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.ActivityOptions;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import io.calvaza.android.map.MapWrapperView;
import io.calvaza.app.R;
import io.calvaza.app.views.map.MapSelectorSpinner;
import io.calvaza.app.views.poi.recyclerview.snapping.map.HorizontalSnappingMapPoiRecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import rx.Single;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

import unnamed.AppContext;
import unnamed.AppEnvironment;
import unnamed.AnalyticsEvent;
import unnamed.AppRouter;
import unnamed.CacheProvider;
import unnamed.ClockFactory;
import unnamed.ClockSource;
import unnamed.CommonUtils;
import unnamed.ComponentHolder;
import unnamed.Converter;
import unnamed.EmptySubscription;
import unnamed.EventBuilder;
import unnamed.EventBus;
import unnamed.EventContext;
import unnamed.EventKeys;
import unnamed.EventType;
import unnamed.FeatureFlags;
import unnamed.HeaderConfig;
import unnamed.IntentUtils;
import unnamed.ItemClickListener;
import unnamed.ItemFocusListener;
import unnamed.ListSource;
import unnamed.MapControlsListener;
import unnamed.MapData;
import unnamed.MapErrorViewToggler;
import unnamed.MapEventListener;
import unnamed.MapKey;
import unnamed.MapListenerAdapter;
import unnamed.MapMarker;
import unnamed.MapReadyCallback;
import unnamed.MapSelection;
import unnamed.MapSettings;
import unnamed.MapTarget;
import unnamed.MapViewListener;
import unnamed.MapsLoadedAction;
import unnamed.MarkerConverter;
import unnamed.MarkerFactory;
import unnamed.MenuController;
import unnamed.NavigationActivity;
import unnamed.OrientationLocker;
import unnamed.PanelConfigParser;
import unnamed.PoiItem;
import unnamed.PoiMapItem;
import unnamed.PoiMapPreDrawListener;
import unnamed.PoiMapPresenter;
import unnamed.PoiMapView;
import unnamed.PoiMarkerConverter;
import unnamed.PoiMarkerFactory;
import unnamed.PoiQuery;
import unnamed.PoiRepository;
import unnamed.RepositoryProvider;
import unnamed.SchedulerProvider;
import unnamed.ScreenInfo;
import unnamed.ScreenOrientation;
import unnamed.SectionService;
import unnamed.SectionUpdateAction;
import unnamed.SpinnerTouchHandler;
import unnamed.Strings;
import unnamed.Tracker;
import unnamed.AnalyticsTracker;

@OrientationLocker.OrientationRule
public class PoiMapActivity extends NavigationActivity implements PoiMapView, ItemClickListener, ItemFocusListener, View.OnClickListener {

    public TextView titleView;
    public PoiMapPresenter presenter;
    public MapWrapperView mapView;
    public MapSelectorSpinner levelSpinner;
    public HorizontalSnappingMapPoiRecyclerView poiRecyclerView;

    public View controlsView;
    /**
     * The card list's translation right after layout, read in onCreate. moveRecyclerAway animates
     * back to it, and restoreRecycler animates to 0, so the layout's initial offset acts as the
     * hidden position.
     */
    public float recyclerStartY;
    public float recyclerStartX;

    public final EventBus eventBus = AppRouter.eventBus;
    /**
     * Used only to read the screen orientation in onCreate.
     */
    public final ClockSource scheduler = ClockFactory.get();
    /**
     * Turns each PoiMapItem into a marker for MapData.
     */
    public final Converter<PoiMapItem, MapMarker> mapMarkerConverter = new MarkerConverter(new MarkerFactory());
    /**
     * Turns a map key into a MapTarget whose load() delivers the map.
     */
    public final Converter<MapKey, MapTarget> poiMarkerConverter = new PoiMarkerConverter(new PoiMarkerFactory(MapSettings.instance, ComponentHolder.mapTheme()));
    public final Converter<String, ScreenInfo> mapConverter = CacheProvider.screenInfoConverter();
    /**
     * Items of the map currently shown; refilled on each showMap call.
     */
    public final List<PoiMapItem> mapItems = new ArrayList<>();

    @Override
    public MenuController createLayoutConfig() {
        // Same ordinal switch as in PoiListActivity: 0 gives a bookmark header built from
        // configuration keys, 1 a notification header built inline, anything else the parent's
        // default.
        switch (IntentUtils.getListSource(getIntent()).type.ordinal()) {
            // Bookmark maps
            case 0:
                final HeaderConfig.HeaderConfigBuilder b = new HeaderConfig.HeaderConfigBuilder();
                b.backgroundColor("template.mobile2.bookmark.maps.screen.header.background.color");
                b.leftButton("template.mobile2.bookmark.maps.screen.header.button.left.type",
                        "template.mobile2.bookmark.maps.screen.header.button.left.image");
                b.backgroundImage("template.mobile2.bookmark.maps.screen.header.background.image");
                b.titleText("template.mobile2.bookmark.maps.screen.header.title.text.content");
                b.titleTextStyle("template.mobile2.bookmark.maps.screen.header.title.text.style");
                b.subjectText("template.mobile2.bookmark.maps.screen.header.subject.text.content");
                b.subjectTextStyle("template.mobile2.bookmark.maps.screen.header.subject.text.style");
                final HeaderConfig headerConfig = b.build();

                return new MenuController(headerConfig);
            case 1:
                final FeatureFlags features = AppRouter.notificationSettings.flags;
                final String key = AppRouter.notificationSettings.buildKey(
                        IntentUtils.getSectionId(getIntent()),
                        "hasNotification"
                );
                // Per-section flag, keyed by the section id plus "hasNotification"; it sets the
                // header's notification state.
                final boolean hasNotifications = features.getBoolean(key);

                ScreenInfo info = mapConverter.convert(IntentUtils.getSectionId(getIntent()));

                final HeaderConfig.HeaderConfigBuilder builder = new HeaderConfig.HeaderConfigBuilder();
                builder.backgroundColor("template.mobile2.maps.header.background.color");
                builder.leftButton("template.mobile2.maps.header.button.left.type", "template.mobile2.maps.header.button.left.image");
                builder.backgroundImage("template.mobile2.maps.header.background.image");
                builder.titleTextStyle("template.mobile2.maps.header.title.text.style");
                builder.subjectTextStyle("template.mobile2.maps.header.subject.text");
                builder.notificationEnabled(hasNotifications);
                // The right button opens text search.
                builder.rightButtonUrl = "calvaza://local/search:text";
                builder.rightButtonImage = ((PanelConfigParser) AppContext.config).getImage("template.mobile2.search.text.button.image");
                // The converted ScreenInfo is used without a null check, so the section id must
                // resolve to one.
                builder.title = info.title;
                final String imageKey = info.imageKey;
                // Without an image key the title image stays unset and only the text title is
                // used.
                if (imageKey != null) {
                    builder.titleImage = ((PanelConfigParser) AppContext.config).getImage(imageKey);
                }
                final HeaderConfig notificationHeader = builder.build();

                return new MenuController(notificationHeader);
            default:
                return super.createLayoutConfig();
        }
    }

    /**
     * Replaces the shown map: it updates the spinner, the cards and the marker data, then reloads
     * the map view. Cards and markers both come from mapItems in the same order, so the card and
     * the marker at one index refer to the same POI.
     */
    public void showMap(final MapSelection mapSelection) {
        levelSpinner.setMapSelected(mapSelection);

        mapItems.clear();
        mapItems.addAll(mapSelection.items);

        poiRecyclerView.setItems(
                Strings.transform(
                        mapItems,
                        new Converter<PoiMapItem, Object>() {
                            @Override
                            public Object convert(final PoiMapItem notNull) {
                                return notNull.poi;
                            }
                        }
                )
        );

        final MapWrapperView mapWrapperView = this.mapView;

        final MapData.MapDataBuilder dataBuilder = new MapData.MapDataBuilder();
        dataBuilder.markers = Strings.transform(
                mapItems,
                mapMarkerConverter
        );
        dataBuilder.defaultMarkerUrl = mapSelection.defaultMarkerUrl;
        final MapData mapData = new MapData(dataBuilder);

        // The map itself is resolved from the selection's key. It is loaded below, and onSuccess
        // runs once it is ready.
        final MapTarget target = poiMarkerConverter.convert(mapSelection.map);
        final Runnable onSuccess = new Runnable() {
            @Override
            public void run() {
                // Clears any previous map state before new listeners are installed.
                mapView.mapView.reset();

                final Resources r = getResources();
                final int zoomOutwards = r.getInteger(R.integer.map_zoom_outwards);
                // The outward-zoom amount comes from an integer resource. The spinner handler and
                // the interaction listener both receive events, in list order, through
                // MapEventListener.
                final MapViewListener spinnerZoom = new SpinnerTouchHandler(
                        zoomOutwards,
                        levelSpinner
                );
                final MapViewListener mapListener = new MapInteractionListener();

                mapView.setListener(
                        new MapEventListener(
                                Arrays.asList(
                                        spinnerZoom,
                                        mapListener
                                )
                        )
                );

                final PoiMapPresenter pres = presenter;

                // Restoring happens at most once per presenter, so later map switches do not jump
                // back to the intent's POI. Without a selected id there is nothing to restore.
                if (pres.poiRestored) {
                    return;
                } else if (pres.selectedPoiId == null) {
                    return;
                }

                final String poiId = presenter.selectedPoiId;

                ((PoiMapActivity) pres.view).selectPoi(poiId);
                ((PoiMapActivity) pres.view).restoreRecycler();

                pres.poiRestored = true;
            }
        };

        // Reset the map container and show the progress view while the map loads
        mapWrapperView.subscription.unsubscribe();
        // Cancelling the earlier load before clearing stops a slow previous map from attaching
        // into the container after this one.
        mapWrapperView.mapWrapper.removeAllViews();
        final View progressView = mapWrapperView.overlayView;
        // Either overlay view may be absent, so each is guarded before its visibility changes.
        if (progressView != null) {
            progressView.setVisibility(View.VISIBLE);
        }
        final View errorView = mapWrapperView.overlayBackground;
        if (errorView != null) {
            errorView.setVisibility(View.GONE);
        }
        // The subscription is kept on the wrapper so the next showMap call can cancel it. Success
        // passes the marker data and onSuccess to MapReadyCallback, and failure goes to
        // MapErrorViewToggler.
        mapWrapperView.subscription = target.load(mapWrapperView.getContext()).subscribe(
                new MapReadyCallback(mapWrapperView, mapData, onSuccess),
                new MapErrorViewToggler(mapWrapperView)
        );
    }

    /**
     * Keeps three things on one id: the current card, the map focus and the marker selection.
     */
    public void selectPoi(final String id) {
        poiRecyclerView.setCurrentItem(id);
        mapView.setFocusOn(id);
        mapView.mapView.select(id);
    }

    /**
     * Slides the cards back to their initial layout offset on both axes together, over 250 ms.
     */
    public void moveRecyclerAway() {
        final AnimatorSet animSet = new AnimatorSet().setDuration(250L);
        animSet.playTogether(
                ObjectAnimator.ofFloat(poiRecyclerView, "translationX", recyclerStartX),
                ObjectAnimator.ofFloat(poiRecyclerView, "translationY", recyclerStartY)
        );
        animSet.start();
    }

    public void selectPoiFromList(final PoiItem poiItem) {
        final PoiMapPresenter pres = presenter;
        ((PoiMapActivity) pres.view).selectPoi(poiItem.id);
    }

    /**
     * Bookmark lists log the bookmark event type and other lists the POI type; both carry the POI
     * id as parameters.
     */
    public void trackPoiClick(final PoiItem mapItem) {
        if (IntentUtils.isBookmarkList(getIntent())) {
            eventBus.send(
                    new AnalyticsEvent(EventType.EVENT_MAP_SELECT_BOOKMARK, CommonUtils.pidParams(mapItem.id))
            );
        } else {
            eventBus.send(
                    new AnalyticsEvent(EventType.EVENT_MAP_SELECT_POI, CommonUtils.pidParams(mapItem.id))
            );
        }
    }

    public void restoreRecycler() {
        // Counterpart of moveRecyclerAway: brings the cards to zero translation, fully in view,
        // over 250 ms.
        final AnimatorSet animSet = new AnimatorSet().setDuration(250L);
        animSet.playTogether(
                ObjectAnimator.ofFloat(poiRecyclerView, "translationX", 0.0F),
                ObjectAnimator.ofFloat(poiRecyclerView, "translationY", 0.0F)
        );
        animSet.start();
    }

    @Override
    public void onItemFocused(final View view, final Object object, final int position) {
        selectPoiFromList(
                (PoiItem) object
        );
    }

    @Override
    public void onItemClick(final View view, final Object object, final int position) {
        trackPoiClick(
                (PoiItem) object
        );
    }

    @Override
    public void onClick(final View v) {
        // This listener is registered only on the list button, so the view is not checked. The
        // list opens with the same extras and the explore flag set.
        final Intent intent = new Intent(this, PoiListActivity.class);
        IntentUtils.copyExtras(intent, getIntent());
        intent.putExtra("io.calvaza.app.intent.extra.HIDE_EXPLORE_BUTTON", true);

        if (IntentUtils.isBookmarkList(getIntent())) {
            intent.setAction("io.calvaza.android.rulesengine.intent.action.LAUNCH_BOOKMARK_LIST");
        }

        this.startActivity(
                intent.putExtra("io.calvaza.app.EXTRA_OUT_ANIMATION", R.anim.slide_to_bottom),
                ActivityOptions.makeCustomAnimation(
                        this,
                        R.anim.slide_from_bottom,
                        R.anim.activity_alpha_out
                ).toBundle()
        );
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.poimap_activity_layout);

        // The explore button is hidden in landscape, when the caller asked for it, or when the
        // intent names no POI.
        if (scheduler.getOrientation() == ScreenOrientation.LANDSCAPE
                || getIntent().getBooleanExtra("io.calvaza.app.intent.extra.HIDE_EXPLORE_BUTTON", false)
                || Strings.isNullOrEmpty(IntentUtils.getPoiId(getIntent()))) {
            findViewById(R.id.button_explore).setVisibility(View.GONE);
        }

        titleView = (TextView) findViewById(R.id.text_header_title);

        mapView = (MapWrapperView) findViewById(R.id.map_container);
        levelSpinner = (MapSelectorSpinner) findViewById(R.id.map_level_spinner);

        controlsView = findViewById(R.id.controls_container);
        mapView.setControlsListener(
                new MapControlsListener(
                        AppEnvironment.getAppContext(),
                        controlsView
                )
        );
        // The map's hint, once the controls are laid out.
        controlsView.getViewTreeObserver().addOnPreDrawListener(new PoiMapPreDrawListener(this));

        levelSpinner.setOnItemSelectedListener(new LevelSpinnerListener());

        poiRecyclerView = (HorizontalSnappingMapPoiRecyclerView) findViewById(R.id.recycler_map_poi);
        poiRecyclerView.setOnItemFocusedListener(this);
        poiRecyclerView.setOnItemSelectedListener(this);

        // Read before any animation runs, so these hold the layout's own translation.
        recyclerStartX = poiRecyclerView.getTranslationX();
        recyclerStartY = poiRecyclerView.getTranslationY();

        findViewById(R.id.button_list_container).setOnClickListener(this);

        final SectionService sectionService = SchedulerProvider.sectionService();
        final PoiRepository poiRepository = RepositoryProvider.poiRepository();
        final ListSource listSource = IntentUtils.getListSource(getIntent());
        final PoiQuery query = IntentUtils.getPoiQuery(getIntent());
        final String poiId = IntentUtils.getPoiId(getIntent());

        presenter = new PoiMapPresenter(
                this,
                sectionService,
                poiRepository,
                listSource,
                query,
                poiId
        );

        // Section updates are only observed for notification sections
        final Subscription[] subscriptions = new Subscription[2];
        final Subscription sectionSubscription;
        if (listSource.type.ordinal() != 1) {
            // An EmptySubscription keeps the array slot non-null, so the composite can unsubscribe
            // both slots the same way.
            sectionSubscription = new EmptySubscription();
        } else {
            sectionSubscription = presenter.sectionService
                    .observeSection(presenter.listSource.id)
                    .subscribe(new SectionUpdateAction(presenter));
        }
        subscriptions[0] = sectionSubscription;

        final Single maps;
        // The maps source depends on the list type: the bookmarks' maps, else the section's (all
        // POIs' without one). Unknown types emit an empty list, so MapsLoadedAction still runs once.
        switch (presenter.listSource.type.ordinal()) {
            case 0:
                maps = presenter.poiRepository.getBookmarkMaps();
                break;
            case 1:
            case 2:
                maps = presenter.poiRepository.getSectionMaps(presenter.listSource.id, presenter.query);
                break;
            default:
                maps = Single.just(Collections.emptyList());
                break;
        }
        // The loaded maps go to the presenter through MapsLoadedAction.
        subscriptions[1] = maps.subscribe(new MapsLoadedAction(presenter));
        // The composite is assigned only after both subscriptions exist; onDestroy unsubscribes
        // it, which cancels both.
        presenter.subscriptions = new CompositeSubscription(subscriptions);

        trackPage("MAP", "Acc\u00e8s \u00e0 la Carte", null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.subscriptions.unsubscribe();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Logs every level pick, then switches maps unless the picked map is already shown.
     */
    public class LevelSpinnerListener implements AdapterView.OnItemSelectedListener {
        @Override
        public void onItemSelected(final AdapterView<?> parent, final View view, final int position, final long id) {
            final EventContext context = new EventContext();
            final String category = "MAP_LEVEL";
            // The position indexes mapAdapter.maps, the same list that provides the selection
            // below.
            final String action = Strings.builder("S\u00e9lection du plan : ").append(PoiMapActivity.this.levelSpinner.mapAdapter.maps.get(position).map.name).toString();
            final Tracker tracker = AnalyticsTracker.getTracker();
            final EventBuilder event = new EventBuilder(context.params);
            // URL path and event name are sent as null; only the category and action carry data.
            event.put(EventKeys.URL_PATH, null);
            event.put(EventKeys.EVENT_CATEGORY, category);
            event.put(EventKeys.EVENT_ACTION, action);
            event.put(EventKeys.EVENT_NAME, null);
            tracker.track(event);

            final PoiMapPresenter pres = PoiMapActivity.this.presenter;
            final MapSelection mapSelection = PoiMapActivity.this.levelSpinner.mapAdapter.maps.get(position);

            // Picking the map already shown is still tracked but returns before any reload.
            if (mapSelection.map.id.equals(pres.currentMapId)) {
                return;
            }

            // The current id is updated before showMap. The old selection is cleared and the cards
            // hidden because they belong to the previous map.
            pres.currentMapId = mapSelection.map.id;
            ((PoiMapActivity) pres.view).mapView.mapView.deselect();
            ((PoiMapActivity) pres.view).moveRecyclerAway();
            ((PoiMapActivity) pres.view).showMap(mapSelection);
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }
    }

    /**
     * Handles map taps and marker selections from the loaded map.
     */
    public class MapInteractionListener extends MapListenerAdapter {
        @Override
        public void onMapTapped(final MapWrapperView mapView) {
            // A tap with a marker selected only clears the selection and hides the cards.
            // Otherwise it toggles the map controls.
            if (PoiMapActivity.this.mapView.mapView.hasSelection()) {
                final PoiMapPresenter pres = PoiMapActivity.this.presenter;
                ((PoiMapActivity) pres.view).mapView.mapView.deselect();
                ((PoiMapActivity) pres.view).moveRecyclerAway();
            } else {
                final MapWrapperView mapWrapper = PoiMapActivity.this.mapView;

                if (mapWrapper.controlsVisible) {
                    if (!mapWrapper.controlsVisible) {
                        return;
                    }

                    // Hiding sets the flag first, plays the five initial animators together, then
                    // notifies the controls listener.
                    mapWrapper.controlsVisible = false;
                    final AnimatorSet initialAnimatorSet = new AnimatorSet();
                    initialAnimatorSet.playTogether(
                            mapWrapper.initialZoomInAnimator,
                            mapWrapper.initialZoomOutAnimator,
                            mapWrapper.initialLocateAnimator,
                            mapWrapper.initialTopAnimator,
                            mapWrapper.initialBottomAnimator
                    );
                    initialAnimatorSet.start();

                    mapWrapper.controlsListener.onControlsHidden();
                } else {
                    // Controls that are hidden are shown again.
                    mapWrapper.showControls();
                }

            }
        }

        @Override
        public void onMapUpdated(final MapWrapperView mapView, final MapMarker marker)  {
            final EventContext context = new EventContext();
            final String category = "MAP_MARKER";
            final String action = "S\u00e9lection du POI sur la carte: null";
            final Tracker tracker = AnalyticsTracker.getTracker();
            final EventBuilder event = new EventBuilder(context.params);
            event.put(EventKeys.URL_PATH, null);
            event.put(EventKeys.EVENT_CATEGORY, category);
            event.put(EventKeys.EVENT_ACTION, action);
            event.put(EventKeys.EVENT_NAME, null);
            tracker.track(event);

            final PoiMapPresenter pres = PoiMapActivity.this.presenter;
            final String id = marker.id;

            ((PoiMapActivity) pres.view).selectPoi(id);
            ((PoiMapActivity) pres.view).restoreRecycler();
        }
    }
}
