/*
 * Handles a loaded list of events by hiding the loading view, showing the empty view only when the
 * list is empty, and handing the list to the recycler view.
 */
package unnamed;

import android.view.View;

import java.util.List;

import io.calvaza.app.activities.events.CalendarActivity;
import rx.functions.Action1;

/**
 * Lists the loaded events, or shows the empty view when there is none.
 */
public class CalendarOnNext implements Action1<List<BasicEvent>> {

    public final CalendarPresenter presenter;

    public CalendarOnNext(CalendarPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(List<BasicEvent> events) {
        CalendarActivity activity = (CalendarActivity) presenter.view;
        activity.loadingView.setVisibility(View.GONE);
        activity.emptyView.setVisibility(events.isEmpty() ? View.VISIBLE : View.GONE);
        // The items are set even when the list is empty, so rows from an earlier load are
        // replaced, not left on screen.
        activity.recyclerView.setItems(events);
    }
}
