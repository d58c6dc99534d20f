package unnamed;

import rx.Observable;

/**
 * The notifications screen's access to the stored notifications and its schedulers.
 */
public class NotificationInteractor {

    public final NotificationRepository repository;
    public final SchedulerProvider schedulerProvider;
    public final SplashSubscriber transformerProvider;

    public NotificationInteractor(NotificationRepository repository, SchedulerProvider schedulerProvider,
                                  SplashSubscriber transformerProvider) {
        this.repository = repository;
        this.schedulerProvider = schedulerProvider;
        this.transformerProvider = transformerProvider;
    }

    /**
     * Emits on the io scheduler and delivers on the main thread.
     */
    public <T> Observable<T> applySchedulers(Observable<T> observable) {
        return observable.subscribeOn(schedulerProvider.io()).observeOn(schedulerProvider.ui());
    }
}
