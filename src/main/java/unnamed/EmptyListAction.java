/*
 * When the emitted list is empty according to Strings.isEmpty, the presenter's view shows its
 * empty state; a non-empty list does nothing.
 */
package unnamed;

import java.util.List;

import rx.functions.Action1;

public class EmptyListAction implements Action1 {

    public final PoiListPresenter presenter;

    public EmptyListAction(PoiListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Object o) {
        if (Strings.isEmpty((List) o)) {
            presenter.view.showEmpty();
        }
    }
}
