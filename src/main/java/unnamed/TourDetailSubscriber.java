/*
 * Fills the tour screen with a loaded tour's title (in both the body and the header) and its
 * description, then has the presenter choose which action to show.
 */
package unnamed;

import io.calvaza.app.activities.TourDetailActivity;

import rx.functions.Action1;

/**
 * Shows a loaded tour on its screen, then the actions its state allows.
 */
public class TourDetailSubscriber implements Action1<Setting> {

    public final TourPresenter presenter;

    public TourDetailSubscriber(TourPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Setting tour) {
        TourDetailActivity view = (TourDetailActivity) presenter.view;
        // The tour is set on the activity before showState runs, because showState reads
        // activity.tour and returns early while it is null.
        view.tour = tour;
        view.tourTitle.setText(tour.title);
        view.headerTitle.setText(tour.title);
        view.descriptionView.setText(tour.description);
        presenter.showState();
    }
}
