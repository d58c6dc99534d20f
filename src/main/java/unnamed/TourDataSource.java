package unnamed;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.observables.ConnectableObservable;
import rx.schedulers.Schedulers;
import rx.subjects.BehaviorSubject;

/**
 * The tours' downloads. A download runs on its own once started, whoever still observes it; the
 * cache keeps its bytes read so far for a screen opened meanwhile, and the status cache the tours
 * downloaded.
 */
public class TourDataSource {

    public final TourDetailStore cache;
    public final TourRemoteSource remote;

    public TourDataSource(TourDetailStore cache, TourRemoteSource remote) {
        this.cache = cache;
        this.remote = remote;
    }

    public Observable<DownloadProgress> download(final String tourId) {
        final BehaviorSubject<Long> done = BehaviorSubject.create(0L);
        cache.downloads.put(tourId, done);
        ConnectableObservable<DownloadProgress> steps = remote.download(tourId)
                .doOnNext(new Action1<DownloadProgress>() {
                    @Override
                    public void call(DownloadProgress progress) {
                        done.onNext(done.getValue() + progress.bytesRead);
                    }
                })
                .doOnCompleted(new Action0() {
                    @Override
                    public void call() {
                        CacheProvider.getStatusCache().edit().putBoolean(tourId, true).apply();
                        cache.downloads.remove(tourId);
                        done.onCompleted();
                    }
                })
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        cache.downloads.remove(tourId);
                        done.onError(e);
                    }
                })
                .subscribeOn(Schedulers.io())
                .replay();
        steps.connect();
        return steps.observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The bytes read so far of the tour's running download; nothing when none runs.
     */
    public Observable<Long> observeProgress(String tourId) {
        BehaviorSubject<Long> done = cache.downloads.get(tourId);
        return done == null ? Observable.<Long>never() : done.observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Long> size(String tourId) {
        return remote.size(tourId);
    }

    public boolean isDownloaded(String tourId) {
        return CacheProvider.getStatusCache().getBoolean(tourId, false);
    }
}
