package unnamed;

/**
 * The repositories of the POI screens, over the content database.
 */
public class RepositoryProvider {

    public static PoiRepository poiRepository() {
        return new PoiRepositoryImpl(ContinuumSdk.getRepository(), ContentRepositories.geoData());
    }

    // For the search screens: the POI search over the content database.
    public static PoiService getPoiService() {
        return new PoiApiService(ContinuumSdk.getRepository());
    }

    // For the calendar and event screens: the events of the content database. No ticket
    // converter: nothing lists paid events.
    public static EventRepository getEventRepository() {
        return new EventRepositoryImpl(new EventApiService(ContinuumSdk.getRepository()),
                ComponentHolder.getLocaleProvider(), new SplashSubscriber(),
                new SimpleEventConverter(), new DetailedEventConverter(), null);
    }

    // For the home's news line: the events' service over the content database.
    public static EventService getClient() {
        return new EventApiService(ContinuumSdk.getRepository());
    }

    // For the tour screen: the tours as the screen loads them.
    public static DefaultTourSource getTourRepository() {
        return new DefaultTourSource(CacheProvider.getTourDetailStore());
    }

    // For CrmLifecycleCallbacks: the visitor's data at the CRM (a local stand-in).
    public static CrmRepository get() {
        return new CrmRepository(new LocalCrmApi(AppContext.context));
}

    // For the video viewer: the content's videos, by asset id.
    public static VideoDataSource getMediaRepository() {
        return new DefaultVideoDataSource(ContinuumSdk.getRepository(), ContinuumSdk.buildAssetProvider(),
                SchedulerProvider.getInstance());
    }
}
