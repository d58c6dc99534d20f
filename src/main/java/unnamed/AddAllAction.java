package unnamed;

import java.util.List;

import rx.functions.Action1;

/**
 * Adds every item of each list it gets to the target list.
 */
public class AddAllAction<T> implements Action1<List<T>> {

    public final List<T> target;

    public AddAllAction(List<T> target) {
        this.target = target;
    }

    @Override
    public void call(List<T> items) {
        target.addAll(items);
    }
}
