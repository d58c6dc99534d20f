package unnamed;

import rx.functions.Func1;

/**
 * An rx filter that keeps what the predicate accepts.
 */
public class PredicateFilter<T> implements Func1<T, Boolean> {

    public final Predicate<T> predicate;

    public PredicateFilter(Predicate<T> predicate) {
        this.predicate = predicate;
    }

    @Override
    public Boolean call(T value) {
        return predicate.apply(value);
    }
}
