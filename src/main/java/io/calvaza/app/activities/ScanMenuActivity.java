/*
 * Scenario screen, keyed by the intent's scenario id, that offers a choice between a list of
 * points of interest and a scan. onCreate subscribes to the scenario summary to build a styled
 * title and send a page view. In parallel, it looks up a related image to show in two thumbnails.
 * Both subscriptions are kept in fields that onDestroy unsubscribes. The two click handlers hand
 * fixed local links to the shared event dispatcher.
 */
package io.calvaza.app.activities;

import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.TextView;

import io.calvaza.app.R;
import io.calvaza.app.views.images.UrlImageView;

import java.util.Collections;
import java.util.List;

import rx.Single;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import unnamed.AppContext;
import unnamed.AppRouter;
import unnamed.AssetProvider;
import unnamed.AssetReference;
import unnamed.AssetRepository;
import unnamed.CacheProvider;
import unnamed.CommonUtils;
import unnamed.ComponentHolder;
import unnamed.ContinuumSdk;
import unnamed.Converter;
import unnamed.EmptySubscription;
import unnamed.HeaderStateFactory;
import unnamed.ImageScope;
import unnamed.IntentUtils;
import unnamed.LocaleProvider;
import unnamed.PreferenceLocaleProvider;
import unnamed.MenuController;
import unnamed.NavigationActivity;
import unnamed.OrientationLocker;
import unnamed.PanelConfigParser;
import unnamed.PoiDataService;
import unnamed.PoiSearchService;
import unnamed.RelatedAssetRepository;
import unnamed.RequestDispatcher;
import unnamed.ScanHelper;
import unnamed.ScenarioSummary;
import unnamed.SchedulerProvider;
import unnamed.ScreenInfo;
import unnamed.StringBuilders;
import unnamed.Strings;
import unnamed.TextStyle;

@OrientationLocker.OrientationRule
public class ScanMenuActivity extends NavigationActivity {

    public static final int FIRST_IMAGE_INDEX = 0;

    public final Converter<String, ScreenInfo>  converter           = CacheProvider.screenInfoConverter();
    /**
     * Both subscription fields start as EmptySubscription, so onDestroy always has a non-null
     * value to unsubscribe; onCreate replaces them.
     */
    public Subscription                         imageSubscription   = new EmptySubscription();
    public final RequestDispatcher              navigator           = (RequestDispatcher) AppRouter.eventBus;
    public Subscription                         poiSubscription     = new EmptySubscription();
    public final PoiDataService                 poiService          = SchedulerProvider.getPoiDataService();
    public final ScanHelper                     scanHelper          = new ScanHelper();
    public final AssetRepository                searchService       = ContinuumSdk.itemRepo;
    public final LocaleProvider                 settings            = ComponentHolder.getLocaleProvider();
    public TextView                             titleView;
    public final AssetProvider                  uriResolver         = ContinuumSdk.buildAssetProvider();
    public UrlImageView                         thumbnailView;
    public UrlImageView                         secondThumbnailView;

    @Override
    public MenuController createLayoutConfig() {
        // The header is built from the ScreenInfo that the converter returns for this scenario id.
        return HeaderStateFactory.notificationHeader(false, converter.convert(IntentUtils.getScenarioId(getIntent())));
    }

    /**
     * Returns an empty list at once if the scenario id or the reference is null or empty.
     * Otherwise, it queries assets related to that scenario and reference in the current locale.
     */
    public final Single<List<AssetReference>> searchImages(final String imageReference) {
        return Strings.isNullOrEmpty(IntentUtils.getScenarioId(getIntent())) || Strings.isNullOrEmpty(imageReference)
            ? Single.just(Collections.<AssetReference> emptyList())
            : ((RelatedAssetRepository) searchService).queryRelatedAssets(
                IntentUtils.getScenarioId(getIntent()), imageReference, ((PreferenceLocaleProvider) settings).getLocale());
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.template_mobile2_scan_menu_screen);

        titleView = (TextView) findViewById(R.id.scan_title);
        thumbnailView = (UrlImageView) findViewById(R.id.scan_thumbnail);
        // prepare is called on each thumbnail before any image is shown in it.
        thumbnailView.prepare();
        secondThumbnailView = (UrlImageView) findViewById(R.id.scan_second_thumbnail);
        secondThumbnailView.prepare();

        // Each emitted ScenarioSummary rebuilds the title and sends another page view.
        poiSubscription = ((PoiSearchService) poiService).observeScenario(IntentUtils.getScenarioId(getIntent()))
        .subscribe(new Action1<ScenarioSummary>() {
            @Override
            public void call(final ScenarioSummary event) {

                final String label = event.title;
                final String description = event.subject;

                final SpannableStringBuilder stringbuilder = new SpannableStringBuilder();

                final TextStyle titleStyle = ((PanelConfigParser) AppContext.config).getTextStyle("template.mobile2.pois.list.screen.header.title.text.style");
                final TextStyle affiliationStyle = ((PanelConfigParser) AppContext.config).getTextStyle("template.mobile2.pois.list.screen.header.subject.text.style");

                // Title then subject are appended into one spannable, each converted from HTML and
                // given its configured style.
                IntentUtils.appendStyled(stringbuilder, CommonUtils.htmlToSpanned(label), titleStyle, null);
                IntentUtils.appendStyled(stringbuilder, CommonUtils.htmlToSpanned(description), affiliationStyle, null);

                titleView.setText(stringbuilder);

                // The page-view label has the scenario title appended, with the scenario id as the
                // third argument.
                trackPageView(
                    "SCAN_MENU",
                    StringBuilders.newBuilder(
                        "Ecran de choix entre la liste et le scan pour le scenario : "
                        ).append(
                            event.title
                            ).toString(),
                    IntentUtils.getScenarioId(getIntent())
                    );
            }
        });

        final String imageId = "image-ref/" + FIRST_IMAGE_INDEX;

        imageSubscription = searchImages(imageId)
        .flatMap(
            new Func1<List<AssetReference>, Single<List<AssetReference>>>() {
                @Override
                public Single<List<AssetReference>> call(final List<AssetReference> related) {
                    // Fallback: if image-ref/0 has no related assets, a second query uses image/0.
                    // A non-empty first result passes through unchanged.
                    return related.isEmpty() ? searchImages("image/" + FIRST_IMAGE_INDEX) : Single.just(related);
                }
            }
            )
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Action1<List<AssetReference>>() {
            @Override
            public void call(final List<AssetReference> related) {
                // Only the first asset is used, and both thumbnails show the same URI resolved in
                // global scope.
                final Uri image = uriResolver.resolve(ImageScope.GLOBAL, (AssetReference) IntentUtils.getFirst(related));
                thumbnailView.showImage(CommonUtils.uriToString(image));
                secondThumbnailView.showImage(CommonUtils.uriToString(image));
            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends both streams so later emissions are not delivered to this screen's views.
        poiSubscription.unsubscribe();
        imageSubscription.unsubscribe();
    }

    public void onListClick(final View view) {
        // Each click handler dispatches a fixed local link: this one opens the list, and
        // onScanClick opens the scan search.
        navigator.handleEvent(CommonUtils.parseLink("calvaza://local/poi:list"));
    }

    public void onScanClick(final View view) {
        navigator.handleEvent(CommonUtils.parseLink("calvaza://local/search:evvivo"));
    }
}
