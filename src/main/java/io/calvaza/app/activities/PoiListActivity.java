/*
 * Shows a list of POIs under a styled header and lets the user open one or switch to a map of the
 * same list. onCreate binds the views, builds a PoiListPresenter from the launching intent and
 * starts it. The presenter then fills the screen through the PoiListView callbacks (showTitle,
 * showPois, showEmpty, showOnboarding). Item taps become selection events on the shared event bus.
 * The map button relaunches the same list on PoiMapActivity, and onDestroy unsubscribes the
 * presenter's item and header subscriptions, so the presenter must have been built in onCreate.
 */
package io.calvaza.app.activities;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.TextView;

import io.calvaza.app.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.AnimationEndListener;
import unnamed.AppContext;
import unnamed.CommonUtils;
import unnamed.AppRouter;
import unnamed.CacheProvider;
import unnamed.ComponentHolder;
import unnamed.Converter;
import unnamed.EventBus;
import unnamed.FeatureFlags;
import unnamed.HeaderConfig;
import unnamed.HeaderStateFactory;
import unnamed.IntentUtils;
import unnamed.ItemClickListener;
import unnamed.ItemRecyclerView;
import unnamed.MenuController;
import unnamed.NavigationActivity;
import unnamed.OnboardingScreen;
import unnamed.OrientationLocker;
import unnamed.PanelConfigParser;
import unnamed.PoiItem;
import unnamed.PoiListPresenter;
import unnamed.PoiListView;
import unnamed.RepositoryProvider;
import unnamed.SchedulerProvider;
import unnamed.ScreenInfo;
import unnamed.SectionItem;
import unnamed.TextStyle;

@OrientationLocker.OrientationRule
public class PoiListActivity extends NavigationActivity implements PoiListView, ItemClickListener, View.OnClickListener {

    public TextView titleView;
    public PoiListPresenter presenter;
    public View emptyView;
    public ItemRecyclerView poiListView;
    public View mapButton;

    public final EventBus eventBus = AppRouter.eventBus;
    /**
     * Mirrors the last list passed to showPois; it is cleared before refilling, so it never mixes
     * entries from two deliveries.
     */
    public final List<PoiItem> items = new ArrayList<>();
    /**
     * Maps a section id to its ScreenInfo; only the notification-header branch of
     * createLayoutConfig uses it.
     */
    public final Converter<String, ScreenInfo> converter = CacheProvider.screenInfoConverter();

    @Override
    public MenuController createLayoutConfig() {
        // The header is chosen by the ordinal of the list source type, so reordering that enum
        // changes which header each list gets: 0 builds a bookmark header, 1 a notification
        // header, anything else uses the parent's default.
        switch (IntentUtils.getListSource(getIntent()).type.ordinal()) {
            // Bookmark list
            case 0:
                // Each builder call receives configuration key strings, not resolved colors,
                // images or texts.
                final HeaderConfig.HeaderConfigBuilder b = new HeaderConfig.HeaderConfigBuilder();
                b.backgroundImage("template.mobile2.bookmark.list.screen.header.background.image");
                b.backgroundColor("template.mobile2.bookmark.list.screen.header.background.color");
                b.leftButton("template.mobile2.bookmark.list.screen.header.button.left.type",
                        "template.mobile2.bookmark.list.screen.header.button.left.image");
                b.titleText("template.mobile2.bookmark.list.screen.header.title.text.content");
                b.titleTextStyle("template.mobile2.bookmark.list.screen.header.title.text.style");
                b.subjectText("template.mobile2.bookmark.list.screen.header.subject.text.content");
                b.subjectTextStyle("template.mobile2.bookmark.list.screen.header.subject.text.style");
                final HeaderConfig headerConfig = b.build();

                return new MenuController(headerConfig);
            case 1:
                final FeatureFlags features = AppRouter.notificationSettings.flags;
                // The notification flag is stored per section, under a key built from the section
                // id plus "hasNotification".
                final String key = AppRouter.notificationSettings.buildKey(
                        IntentUtils.getSectionId(getIntent()),
                        "hasNotification"
                );
                final boolean hasNotifications = features.getBoolean(key);

                final ScreenInfo notifInfo = converter.convert(IntentUtils.getSectionId(getIntent()));

                return HeaderStateFactory.notificationHeader(
                        hasNotifications,
                        notifInfo
                );

            default:
                return super.createLayoutConfig();
        }
    }

    /**
     * Bookmark lists send a bookmark-selection event and every other list a POI-selection event;
     * both carry only the item id.
     */
    public void openPoi(PoiItem item) {
        if (IntentUtils.isBookmarkList(getIntent())) {
            eventBus.send(
                    CommonUtils.selectBookmarkEvent(item.id)
            );
        } else {
            eventBus.send(
                    CommonUtils.selectPoiEvent(item.id)
            );
        }
    }

    /**
     * Builds the title and subject into one SpannableStringBuilder so a single TextView shows
     * both. Each style copies alignment, font, spacing and size from its configured style but
     * swaps the color for the theme's text color. The cast requires AppContext.config to be a
     * PanelConfigParser, otherwise it throws ClassCastException.
     */
    @Override
    public void showTitle(final String title, final String subject) {

        SpannableStringBuilder ssb = new SpannableStringBuilder();

        TextStyle t = ((PanelConfigParser) AppContext.config).getTextStyle("template.mobile2.pois.list.screen.header.title.text.style");
        TextStyle s = ((PanelConfigParser) AppContext.config).getTextStyle("template.mobile2.pois.list.screen.header.subject.text.style");

        final TextStyle.TextStyleBuilder titleBuilder = new TextStyle.TextStyleBuilder();
        titleBuilder.alignment = t.alignment;
        titleBuilder.color = ComponentHolder.theme().getTextColor();
        titleBuilder.font = t.font;
        titleBuilder.alignment = t.alignment;
        titleBuilder.spacing = t.spacing;
        titleBuilder.size = t.size;
        final TextStyle titleStyle = titleBuilder.build();

        final TextStyle.TextStyleBuilder subjectBuilder = new TextStyle.TextStyleBuilder();
        subjectBuilder.alignment = s.alignment;
        subjectBuilder.color = ComponentHolder.theme().getTextColor();
        subjectBuilder.font = s.font;
        subjectBuilder.alignment = s.alignment;
        subjectBuilder.spacing = s.spacing;
        subjectBuilder.size = s.size;
        final TextStyle subjectStyle = subjectBuilder.build();

        // Title is appended before subject, so that is their order on screen; both are parsed from
        // HTML first.
        IntentUtils.appendStyled(ssb, CommonUtils.htmlToSpanned(title), titleStyle, null);
        IntentUtils.appendStyled(ssb, CommonUtils.htmlToSpanned(subject), subjectStyle, null);

        titleView.setText(ssb);
    }

    @Override
    public void showPois(final List<PoiItem> list) {
        // Any delivered list hides the empty view; the presenter's EmptyListAction shows it again
        // for an empty one.
        emptyView.setVisibility(View.GONE);

        items.clear();
        items.addAll(list);

        // The recycler receives the caller's list itself, not the items copy.
        poiListView.setItems(list);
    }

    @Override
    public void onItemClick(final View view, final Object object, final int position) {
        // Assumes the recycler holds only PoiItem objects; anything else throws ClassCastException
        // here.
        final PoiItem poiItem = (PoiItem) object;
        openPoi(poiItem);
    }

    @Override
    public void onClick(final View v) {
        // Only the map button is handled; clicks from other views are ignored.
        if (v == mapButton) {
            Intent intent = new Intent(this, PoiMapActivity.class);
            // Copying all extras gives the map the same query and list source. The
            // HIDE_EXPLORE_BUTTON flag makes PoiMapActivity hide its explore button.
            IntentUtils.copyExtras(intent, getIntent());
            intent.putExtra("io.calvaza.app.intent.extra.HIDE_EXPLORE_BUTTON", true);

            if (IntentUtils.isBookmarkList(getIntent())) {
                intent.setAction("io.calvaza.android.rulesengine.intent.action.LAUNCH_BOOKMARK_LIST");
            }

            // The new screen slides in from the bottom while this one fades. The out-animation
            // extra tells the target to slide back to the bottom.
            this.startActivity(
                    intent.putExtra("io.calvaza.app.EXTRA_OUT_ANIMATION", R.anim.slide_to_bottom),
                    ActivityOptions.makeCustomAnimation(
                            this,
                            R.anim.slide_from_bottom,
                            R.anim.activity_alpha_out
                    ).toBundle()
            );
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.poilist_activity_layout);

        // Views are bound before the presenter exists because the presenter's callbacks write into
        // them.
        titleView = (TextView) findViewById(R.id.text_header_title);
        emptyView = findViewById(R.id.empty_layout);
        mapButton = findViewById(R.id.button_map_container);
        mapButton.setOnClickListener(this);

        poiListView = (ItemRecyclerView) findViewById(R.id.poi_list);
        poiListView.setOnItemSelectedListener(this);

        // The explore flag defaults to false when the intent lacks it.
        presenter = new PoiListPresenter(
                this,
                SchedulerProvider.sectionService(),
                SchedulerProvider.titleService(),
                RepositoryProvider.poiRepository(),
                getIntent().getBooleanExtra("io.calvaza.app.intent.extra.HIDE_EXPLORE_BUTTON", false),
                IntentUtils.getPoiQuery(getIntent()),
                IntentUtils.getListSource(getIntent())
        );

        // Started only after every view and listener is in place, so early callbacks find non-null
        // views.
        presenter.start();

        trackPage("POI_LIST", "Acc\u00e8s \u00e0 la liste", null);
    }

    @Override public void onDestroy() {
        super.onDestroy();
        // Both presenter subscriptions are cancelled so no late result reaches the destroyed
        // views.
        presenter.itemsSubscription.unsubscribe();
        presenter.headerSubscription.unsubscribe();
    }

    @Override public void onStart() {
        super.onStart();
    }

    @Override public void onStop() {
        super.onStop();
    }

    /**
     * Animates the header container to translationY 0 over 250 ms, then builds and shows the
     * onboarding overlay in onAnimationEnd. This makes the onboarding measure the header in its
     * final position.
     */
    @Override public void showOnboarding() {
        final View container = findViewById(R.id.container_header);

        ObjectAnimator container_anim =
                ObjectAnimator.ofFloat(
                        container,
                        "translationY",
                        0.0F
                ).setDuration(250L);
        container_anim.addListener(new AnimationEndListener() {
            @Override public void onAnimationEnd(Animator animation) {
                OnboardingScreen screen = getOnboardingScreen();
                screen.textColor = (ComponentHolder.theme().getTextColor());

                SectionItem.SectionItemBuilder builder;
                SectionItem item;

                // The first onboarding item is placed by an icon's view id; the second is anchored
                // to the header container view itself.
                builder = createOnboardingItem("template.rmngp.onboarding.search.header.text.content");
                builder.infoIconViewRes = R.id.icon_info;
                builder.sectionName = "search.header";
                builder.requiresTopOffset = true;
                item = new SectionItem(builder);

                screen.items.add(item);

                builder = createOnboardingItem("template.rmngp.onboarding.map.text.content");
                builder.anchor = container;
                builder.sectionName = "map";
                builder.requiresTopOffset = true;
                item = new SectionItem(builder);

                screen.items.add(item);

                screen.show();
            }
        });
        container_anim.start();
    }

    // For EmptyListAction (PoiListView.showEmpty).
    @Override public void showEmpty() {
        // Undoes the GONE set by showPois when the presenter reports an empty result.
        emptyView.setVisibility(View.VISIBLE);
    }
}
