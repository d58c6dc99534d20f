/*
 * Observes a tour download and shows its state on the presenter's view, cast to
 * TourDetailActivity: each progress item adds its bytesRead to a running total shown against
 * presenter.totalSize, completion shows only the download button, and an error shows a message
 * naming the tour and resets the presenter.
 */
package unnamed;

import io.calvaza.app.activities.TourDetailActivity;

import rx.Observer;

public class TourDownloadObserver implements Observer {

    public long downloadedBytes;
    public final TourPresenter presenter;

    public TourDownloadObserver(TourPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCompleted() {
        TourDetailActivity activity = (TourDetailActivity) presenter.view;
        activity.showOnlyView(activity.downloadButton);
    }

    @Override
    public void onError(Throwable e) {
        TourDetailActivity activity = (TourDetailActivity) presenter.view;
        activity.showError("TOUR_ERROR", "Erreur de téléchargement du parcours : " + activity.tourTitle.getText());
        presenter.reset();
    }

    @Override
    public void onNext(Object o) {
        DownloadProgress progression = (DownloadProgress) o;
        // For example, chunks of 4096 and then 1024 bytes show 5120 against totalSize.
        downloadedBytes += progression.bytesRead;
        ((TourDetailActivity) presenter.view).updateProgress(downloadedBytes, presenter.totalSize);
    }
}
