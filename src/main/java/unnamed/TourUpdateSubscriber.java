package unnamed;

import io.calvaza.app.activities.TourDetailActivity;

import rx.Subscriber;

/**
 * Shows the progress of a download of the tour that was running when the screen opened, then the
 * tour's state once it ends.
 */
public class TourUpdateSubscriber extends Subscriber<Long> {

    public final TourPresenter presenter;

    public TourUpdateSubscriber(TourPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(Long bytesRead) {
        ((TourDetailActivity) presenter.view).updateProgress(bytesRead, presenter.totalSize);
    }

    @Override
    public void onCompleted() {
        presenter.showState();
    }

    @Override
    public void onError(Throwable e) {
        presenter.showState();
    }
}
