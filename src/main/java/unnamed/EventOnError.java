/*
 * Logs the failure, then switches the event screen to its error view and hides the loading and
 * content views.
 */
package unnamed;

import android.util.Log;
import android.view.View;

import io.calvaza.app.activities.events.EventActivity;
import rx.functions.Action1;

/**
 * An event that can't be loaded, or doesn't exist, shows the error view.
 */
public class EventOnError implements Action1<Throwable> {

    public final EventPresenter presenter;

    public EventOnError(EventPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Throwable error) {
        Log.e("EventActivity", "Event not loaded", error);
        // The cast requires the presenter's view to be an EventActivity; any other view type
        // throws ClassCastException here.
        EventActivity activity = (EventActivity) presenter.view;
        activity.loadingView.setVisibility(View.GONE);
        activity.contentView.setVisibility(View.GONE);
        activity.errorView.setVisibility(View.VISIBLE);
    }
}
