package unnamed;

import rx.functions.Action1;

/**
 * An action that takes an item, or an error, and does nothing with it.
 */
public class ItemSink<T> implements Action1<T> {

    @Override
    public void call(T item) {
    }
}
