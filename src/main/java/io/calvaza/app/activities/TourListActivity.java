/*
 * Shows a list of tours and opens the chosen tour's exhibit screen. The intent's list type ("free"
 * or "paid", in any case) picks both the list adapter and the header title. A see-exhibit click
 * takes the item position from the clicked view's tag and rebuilds the full tour item list. It
 * then stores a colour taken from the chosen tile's image URL in ComponentHolder and passes the
 * tile to ExhibitActivity.
 */
package io.calvaza.app.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import io.calvaza.app.R;
import io.calvaza.app.views.tour.GuidesRecyclerView;

import java.util.List;

import rx.Subscription;
import rx.functions.Action1;

import unnamed.AppContext;
import unnamed.BaseTourFilter;
import unnamed.CacheProvider;
import unnamed.ClockFactory;
import unnamed.ColorResolver;
import unnamed.ComponentHolder;
import unnamed.EmptySubscription;
import unnamed.HeaderConfig;
import unnamed.IntentUtils;
import unnamed.LinkItem;
import unnamed.MenuController;
import unnamed.NavigationActivity;
import unnamed.OrientationLocker;
import unnamed.TourListCache;
import unnamed.TourListConverter;
import unnamed.TourListPresenterSubscriber;
import unnamed.TourRecordConverter;
import unnamed.TourTitleConverter;

@OrientationLocker.OrientationRule
public class TourListActivity extends NavigationActivity {

    /**
     * Starts as an EmptySubscription so the first click and onDestroy can unsubscribe without a
     * null check.
     */
    public Subscription listSubscription = new EmptySubscription();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tour_list);

        GuidesRecyclerView guidesView = (GuidesRecyclerView) findViewById(R.id.tours_list);
        Intent intent = getIntent();
        String listId = IntentUtils.getListType(intent);

        // Any other list type leaves the adapter unset, while the header still falls back to the
        // default title.
        if ("free".equalsIgnoreCase(listId)) {
            guidesView.setAdapter(guidesView.freeAdapter);
        } else if ("paid".equalsIgnoreCase(listId)) {
            guidesView.setAdapter(guidesView.paidAdapter);
        }

        trackPageView("TOUR_LIST", "Accès à la liste des parcours", null);
    }

    @Override
    public void onDestroy() {
        // Unsubscribes before the activity is torn down, so a list still being built cannot start
        // ExhibitActivity afterwards.
        listSubscription.unsubscribe();
        super.onDestroy();
    }

    @Override
    public MenuController createLayoutConfig() {
        String listId = IntentUtils.getListType(getIntent());

        String titleItem;
        if ("free".equalsIgnoreCase(listId)) {
            titleItem = "template.mobile2.tours.list.screen.free.title.text.content";
        } else if ("paid".equalsIgnoreCase(listId)) {
            titleItem = "template.mobile2.tours.list.screen.paid.title.text.content";
        } else {
            titleItem = "template.mobile2.tours.list.screen.default.title.text.content";
        }

        HeaderConfig.Builder builder = new HeaderConfig.Builder();
        builder.backgroundImage("template.mobile2.tours.list.screen.header.background.image");
        builder.backgroundColor("template.mobile2.tours.list.screen.header.background.color");
        builder.leftButton("template.mobile2.tours.list.screen.header.button.left.type", "template.mobile2.tours.list.screen.header.button.left.image");
        builder.title(titleItem);
        builder.titleStyle("template.mobile2.tours.list.screen.header.title.text.style");
        builder.subject("template.mobile2.tours.list.screen.header.subject.text.content");
        builder.subjectStyle("template.mobile2.tours.list.screen.header.subject.text.style");

        return new MenuController(builder.build());
    }

    public void onSeeExhibitClick(View view) {
        // Only a view whose tag is an Integer position is acted on. Any other click is ignored.
        if (view.getTag() instanceof Integer) {
        final int position = (Integer) view.getTag();
        final Intent exhibitIntent = new Intent(this, ExhibitActivity.class);

        listSubscription.unsubscribe();
        // Cancels any earlier click's lookup, so a quick second tap wins. toList waits for every
        // item to be emitted before the callback sees the whole list.
        listSubscription = new TourListPresenterSubscriber(AppContext.config, new TourTitleConverter(AppContext.templates, ClockFactory.getDisplayInfo()),
                new BaseTourFilter(), new TourListCache(CacheProvider.getTourCache(), CacheProvider.getStatusCache()), new TourRecordConverter(CacheProvider.getTourCache(), CacheProvider.getStatusCache()),
                new TourListConverter(CacheProvider.getTourCache())).observeItems().toList().subscribe(new Action1<List<LinkItem>>() {
            @Override
            public void call(List<LinkItem> tourItems) {
                // A position outside the rebuilt list, which can happen when the list changed
                // since it was drawn, is ignored.
                if (position < 0 || position >= tourItems.size()) {
                    return;
                }

                LinkItem tile = tourItems.get(position);

                String imageUrl = tile.imageUrl;

                // With no image URL, the colour ComponentHolder already holds is kept.
                // TourDetailActivity later uses that colour for its scroll arrow.
                if(imageUrl != null && !imageUrl.isEmpty()) {
                    int ImgColor = ColorResolver.fromImageUrl(tile.imageUrl);
                    ComponentHolder.getInstance().setColor(ImgColor);
                }

                exhibitIntent.putExtra("io.calvaza.app.intent.extra.HOME_TILE", tile);

                startActivity(exhibitIntent);
            }
        });
        }
    }
}
