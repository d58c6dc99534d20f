package unnamed;

/**
 * The repositories of the POI screens, over the content database.
 */
public class RepositoryProvider {

    public static PoiRepository poiRepository() {
        return new PoiRepository(ContinuumSdk.getRepository());
    }
}
