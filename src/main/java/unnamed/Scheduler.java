package unnamed;

import rx.Observable;

/**
 * Where a stream does its work and where it hands on its results.
 */
public interface Scheduler {

    <T> Observable<T> schedule(Observable<T> work);
}
