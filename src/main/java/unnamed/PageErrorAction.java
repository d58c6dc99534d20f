package unnamed;

import android.app.Activity;
import android.util.Log;

import rx.functions.Action1;

/**
 * A page that can't be loaded leaves nothing to show: the browser closes.
 */
public class PageErrorAction implements Action1<Throwable> {

    public final BrowserPresenter presenter;

    public PageErrorAction(BrowserPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Throwable error) {
        Log.w("Browser", "page " + presenter.pageName + " not loaded", error);
        ((Activity) presenter.view).finish();
    }
}
