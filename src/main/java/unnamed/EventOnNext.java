/*
 * Reveals the content view, hides the loading and error views, and fills the title, date,
 * description and image from the loaded event.
 */
package unnamed;

import android.view.View;

import io.calvaza.app.activities.events.EventActivity;
import rx.functions.Action1;

/**
 * Shows the loaded event's details.
 */
public class EventOnNext implements Action1<DetailedEvent> {

    public final EventPresenter presenter;

    public EventOnNext(EventPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(DetailedEvent event) {
        EventActivity activity = (EventActivity) presenter.view;
        activity.loadingView.setVisibility(View.GONE);
        activity.errorView.setVisibility(View.GONE);
        activity.contentView.setVisibility(View.VISIBLE);
        // Title and description pass through the activity's formatText, while the date is set as
        // given.
        activity.titleText.setText(activity.formatText(event.title));
        activity.dateText.setText(event.date);
        // A null description becomes empty text, so formatText always receives a string.
        activity.descriptionText.setText(activity.formatText(event.description == null ? "" : event.description));
        // With no image URL the image view is left untouched and keeps whatever it showed before.
        if (event.imageUrl != null) {
            activity.imageView.loadUrl(event.imageUrl);
        }
    }
}
