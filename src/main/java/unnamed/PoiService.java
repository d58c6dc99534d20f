package unnamed;

/**
 * The search screens' POI search; PoiApiService is the one RepositoryProvider gives.
 */
public interface PoiService {
}
