package unnamed;

/**
 * The tour screen that a TourPresenter drives (TourDetailActivity).
 */
public interface TourView {
}
