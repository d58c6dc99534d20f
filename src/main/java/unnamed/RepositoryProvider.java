package unnamed;

/**
 * The repositories of the POI screens, over the content database.
 */
public class RepositoryProvider {

    public static PoiRepository poiRepository() {
        return new PoiRepository(ContinuumSdk.getRepository());
    }

    // h-search, for the search screens: the POI search over the content database.
    public static PoiService getPoiService() {
        return new PoiApiService(ContinuumSdk.getRepository());
    }
}
