package unnamed;

/**
 * The screen of a POI's detail; PoiDetailPresenter fills its views.
 */
public interface PoiDetailView {
}
