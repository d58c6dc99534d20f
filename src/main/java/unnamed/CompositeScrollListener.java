package unnamed;

import android.view.ViewTreeObserver;

/**
 * One scroll listener that hands each scroll change on to several, in order.
 */
public class CompositeScrollListener implements ViewTreeObserver.OnScrollChangedListener {

    public final ViewTreeObserver.OnScrollChangedListener[] listeners;

    public CompositeScrollListener(ViewTreeObserver.OnScrollChangedListener... listeners) {
        this.listeners = listeners;
    }

    @Override
    public void onScrollChanged() {
        for (ViewTreeObserver.OnScrollChangedListener listener : listeners) {
            listener.onScrollChanged();
        }
    }
}
