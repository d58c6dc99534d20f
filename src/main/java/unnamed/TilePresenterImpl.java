package unnamed;

/**
 * A tile's sources over the content database: its POI's texts (nodeRepository), its related
 * assets (contentRepository) in the visitor's language, and the schedulers the loads run on.
 */
public class TilePresenterImpl implements TilePresenter {

    public final PoiRepositoryImpl nodeRepository;
    public final AssetRepository contentRepository;
    public final LocaleProvider languageProvider;
    public final SchedulerProvider schedulers;

    public TilePresenterImpl(PoiRepositoryImpl nodeRepository, AssetRepository contentRepository,
            LocaleProvider languageProvider, SchedulerProvider schedulers) {
        this.nodeRepository = nodeRepository;
        this.contentRepository = contentRepository;
        this.languageProvider = languageProvider;
        this.schedulers = schedulers;
    }
}
