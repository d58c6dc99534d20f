package unnamed;

/**
 * The view that a ViewPresenter drives.
 */
public interface PresenterView {
}
