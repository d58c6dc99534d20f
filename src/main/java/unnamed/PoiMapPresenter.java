package unnamed;

import rx.Subscription;

/**
 * The map screen's state: where its POIs come from, the current map and the POI to select once.
 */
public class PoiMapPresenter {

    public final PoiMapView view;
    public final SectionService sectionService;
    public final PoiRepository poiRepository;
    public final ListSource listSource;
    public final PoiQuery query;
    public final String selectedPoiId;
    public String currentMapId;
    public boolean poiRestored;
    public Subscription subscriptions;

    public PoiMapPresenter(PoiMapView view, SectionService sectionService, PoiRepository poiRepository,
                           ListSource listSource, PoiQuery query, String selectedPoiId) {
        this.view = view;
        this.sectionService = sectionService;
        this.poiRepository = poiRepository;
        this.listSource = listSource;
        this.query = query;
        this.selectedPoiId = selectedPoiId;
    }
}
