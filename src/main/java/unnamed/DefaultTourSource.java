package unnamed;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * The tours as the screen loads them into the store, on the main thread.
 */
public class DefaultTourSource {

    public final TourDetailStore store;

    public DefaultTourSource(TourDetailStore store) {
        this.store = store;
    }

    public Observable<Setting> getTour(String tourId) {
        return store.tourSubject.observeOn(AndroidSchedulers.mainThread());
    }
}
