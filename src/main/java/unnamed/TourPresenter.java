package unnamed;

import io.calvaza.app.activities.TourDetailActivity;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Drives the tour screen: the tour's size, and which action its state allows (buy it when it is
 * paid and not owned, download it, or start it once downloaded).
 */
public class TourPresenter {

    public final TourView view;
    public final DefaultTourSource repository;
    public final TourDataSource downloads;
    public final TourDetailStore store;
    public final PurchaseStatusSource purchases;
    public final String tourId;

    /**
     * The bytes of the tour's files, once the server has told them.
     */
    public long totalSize;

    public Subscription subscriptions = new EmptySubscription();
    public Subscription tourSubscription = new EmptySubscription();
    public Subscription downloadSubscription = new EmptySubscription();

    public TourPresenter(TourView view, DefaultTourSource repository, TourDataSource downloads,
                         TourDetailStore store, PurchaseStatusSource purchases, String tourId) {
        this.view = view;
        this.repository = repository;
        this.downloads = downloads;
        this.store = store;
        this.purchases = purchases;
        this.tourId = tourId;
    }

    /**
     * Asks the tour's size, and shows it as the subtitle.
     */
    public Subscription observeState() {
        return downloads.size(tourId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long size) {
                        totalSize = size;
                        TourDetailActivity activity = (TourDetailActivity) view;
                        activity.tourSubtitle.setText(activity.responseCache.convert(size));
                    }
                }, new ItemSink<Throwable>());
    }

    public void showState() {
        TourDetailActivity activity = (TourDetailActivity) view;
        if (activity.tour == null) {
            return;
        }
        if (!purchases.isPurchased(activity.tour.productId)) {
            activity.showOnlyView(activity.sideButton);
        } else if (downloads.isDownloaded(tourId)) {
            activity.showOnlyView(activity.downloadButton);
        } else {
            activity.showOnlyView(activity.infoPanel);
        }
    }

    public void onPurchased() {
        showState();
    }

    /**
     * After a failed download: drops it and shows the tour's state again.
     */
    public void reset() {
        downloadSubscription.unsubscribe();
        downloadSubscription = new EmptySubscription();
        showState();
    }
}
