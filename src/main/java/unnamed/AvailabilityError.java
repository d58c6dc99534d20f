/*
 * Handles a failed kiosk metadata load: it logs a warning with the error under the "Kiosk" tag and
 * leaves the view idle, with nothing to download.
 */
package unnamed;

import android.util.Log;
import android.view.View;

import io.calvaza.android.kiosk.views.UpdateAvailabilityView;

import rx.functions.Action1;

/**
 * The kiosk metadata could not be had: the view offers no update.
 */
public class AvailabilityError implements Action1<Throwable> {

    public final UpdateAvailabilityView view;

    public AvailabilityError(UpdateAvailabilityView view) {
        this.view = view;
    }

    @Override
    public void call(Throwable error) {
        Log.w("Kiosk", "No kiosk metadata", error);
        // Cleared so that an earlier URL cannot outlive the hidden button.
        view.downloadUrl = null;
        view.progressView.setVisibility(View.GONE);
        view.actionButton.setVisibility(View.GONE);
    }
}
