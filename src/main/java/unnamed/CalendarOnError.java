/*
 * Handles a failed event load by logging the error under the "CalendarActivity" tag, then hiding
 * the loading view and showing the empty view. To the user, a failure looks the same as a load
 * that found no events.
 */
package unnamed;

import android.util.Log;
import android.view.View;

import io.calvaza.app.activities.events.CalendarActivity;
import rx.functions.Action1;

/**
 * A failed load lists nothing: the empty view shows.
 */
public class CalendarOnError implements Action1<Throwable> {

    public final CalendarPresenter presenter;

    public CalendarOnError(CalendarPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Throwable error) {
        Log.e("CalendarActivity", "Events not loaded", error);
        // The cast assumes the presenter's view is a CalendarActivity; any other CalendarView
        // throws ClassCastException here.
        CalendarActivity activity = (CalendarActivity) presenter.view;
        activity.loadingView.setVisibility(View.GONE);
        activity.emptyView.setVisibility(View.VISIBLE);
    }
}
