package unnamed;

/**
 * The POI content that the scan menu reads; PoiSearchService is the one SchedulerProvider gives.
 */
public interface PoiDataService {
}
