package unnamed;

import rx.Scheduler;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The schedulers a stream runs on: io() for its work, ui() (the main thread) for its results.
 */
public class SchedulerProvider {

    private static final SchedulerProvider INSTANCE = new SchedulerProvider();

    public static SchedulerProvider getInstance() {
        return INSTANCE;
    }

    public Scheduler io() {
        return Schedulers.io();
    }

    public Scheduler ui() {
        return AndroidSchedulers.mainThread();
    }

    // For the POI screens: the sections' service and the content's titles.
    public static SectionService sectionService() {
        return new SectionService();
    }

    public static ContentCollectionRepository titleService() {
        return ContinuumSdk.collectionRepo;
    }

    // For the browser: work on io(), results on ui().
    public static unnamed.Scheduler provide() {
        return new unnamed.Scheduler() {
            @Override
            public <T> rx.Observable<T> schedule(rx.Observable<T> work) {
                return work.subscribeOn(INSTANCE.io()).observeOn(INSTANCE.ui());
            }
        };
    }

    // For the media screen.
    public static SchedulerProvider get() {
        return INSTANCE;
    }

    // For the scan menu: the scenarios of the content database.
    public static PoiDataService getPoiDataService() {
        return new PoiSearchService(ContinuumSdk.getRepository());
    }

    // For PoiTileView: a tile's presenter over the content database, in the visitor's language.
    public static TilePresenter createPresenter() {
        return new TilePresenterImpl((PoiRepositoryImpl) RepositoryProvider.poiRepository(),
                new RelatedAssetRepository(ContinuumSdk.getRepository(), new TimestampProvider()),
                ComponentHolder.localeProvider(), INSTANCE);
    }
}
