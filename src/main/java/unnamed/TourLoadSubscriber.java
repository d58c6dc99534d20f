package unnamed;

import rx.functions.Action1;

/**
 * Puts a loaded tour into the store, for the screen's subscribers.
 */
public class TourLoadSubscriber implements Action1<Setting> {

    public final TourDetailStore store;

    public TourLoadSubscriber(TourDetailStore store) {
        this.store = store;
    }

    @Override
    public void call(Setting tour) {
        store.tourSubject.onNext(tour);
    }
}
