package unnamed;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

/**
 * Emits a list's items one by one.
 */
public class SplashFlatMapper<T> implements Func1<List<T>, Observable<T>> {

    @Override
    public Observable<T> call(List<T> items) {
        return Observable.from(items);
    }
}
