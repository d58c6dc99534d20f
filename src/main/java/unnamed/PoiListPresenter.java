/*
 * Loads two things for the POI list screen, each on the io scheduler with its result delivered on
 * the UI scheduler. start fetches the header title, whose source depends on the list source's
 * type, and loads the POIs, keeping only those AppRouter lets the list show. The subject comes
 * from the config in both cases. The presenter keeps both subscriptions, and start also shows the
 * onboarding unless the explore button is hidden.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import rx.Single;
import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * Fills the POI list screen: its header title and the POIs of its list source that the rules
 * let the list show (POI_LIST_VISIBLE).
 */
public class PoiListPresenter {

    public final PoiListView view;
    public final SectionService sectionService;
    public final ContentCollectionRepository titleService;
    public final PoiRepository poiRepository;
    public final boolean hideExploreButton;
    public final PoiQuery query;
    public final ListSource listSource;

    /**
     * Both are null until start runs.
     */
    public Subscription itemsSubscription;
    public Subscription headerSubscription;

    public PoiListPresenter(PoiListView view, SectionService sectionService, ContentCollectionRepository titleService,
                            PoiRepository poiRepository, boolean hideExploreButton, PoiQuery query,
                            ListSource listSource) {
        this.view = view;
        this.sectionService = sectionService;
        this.titleService = titleService;
        this.poiRepository = poiRepository;
        this.hideExploreButton = hideExploreButton;
        this.query = query;
        this.listSource = listSource;
    }

    /**
     * Both loads start at once and do not wait for each other, so the title and the list may
     * arrive in either order.
     */
    public void start() {
        SchedulerProvider schedulers = SchedulerProvider.getInstance();
        final PanelConfigParser settings = (PanelConfigParser) AppContext.config;
        // Read once, before either load starts, so the header shows the subject whether the title
        // loads or fails.
        final String subject = settings.getString("template.mobile2.pois.list.screen.header.subject.text.content");
        // Only a SECTION list asks titleService, using the source's id; any other type wraps the
        // config's fixed title in Single.just, which emits it right away.
        Single<String> title = listSource.type == ListSource.Type.SECTION ? titleService.getTitle(listSource.id)
                : Single.just(settings.getString("template.mobile2.pois.list.screen.header.title.text.content"));
        headerSubscription = title.subscribeOn(schedulers.io()).observeOn(schedulers.ui())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String text) {
                        view.showTitle(text, subject);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable error) {
                        // A failed title still fills the header: the title is passed as null and
                        // the subject is kept.
                        view.showTitle(null, subject);
                    }
                });

        // The map comes before observeOn, so the filtering runs before the results move to the UI
        // thread.
        itemsSubscription = poiRepository.getPois(listSource, query)
                .map(new Func1<List<PoiItem>, List<PoiItem>>() {
                    @Override
                    public List<PoiItem> call(List<PoiItem> items) {
                        // A new list keeps the order of the items; for example, 5 POIs with 2
                        // hidden show 3.
                        List<PoiItem> visible = new ArrayList<>();
                        for (PoiItem item : items) {
                            if (AppRouter.instance.isPoiListVisible(item.id)) {
                                visible.add(item);
                            }
                        }
                        return visible;
                    }
                })
                .subscribeOn(schedulers.io()).observeOn(schedulers.ui())
                .subscribe(new Action1<List<PoiItem>>() {
                    @Override
                    public void call(List<PoiItem> items) {
                        view.showPois(items);
                        // It gets the filtered list, so a source whose POIs are all hidden counts
                        // as empty.
                        new EmptyListAction(PoiListPresenter.this).call(items);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable error) {
                        // The empty view stays when the POIs can't be read.
                    }
                });

        // The onboarding explains the map button, which a list opened from the map hides.
        if (!hideExploreButton) {
            // Shown right away, before either load finishes.
            view.showOnboarding();
        }
    }
}
