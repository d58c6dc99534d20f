package unnamed;

/**
 * Hands its results to its view.
 */
public class ViewPresenter {

    public PresenterView view;
}
