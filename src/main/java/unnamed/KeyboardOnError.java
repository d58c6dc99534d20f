/*
 * Handles a failed number lookup. It writes the not-found message, formatted with the typed
 * digits, into the search activity's results view and makes that view visible.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import io.calvaza.app.R;
import io.calvaza.app.activities.search.PoiKeyboardSearchActivity;

import rx.functions.Action1;

/**
 * Shows in the results that no POI has the typed number.
 */
public class KeyboardOnError implements Action1<Throwable> {

    public final KeyboardPresenter presenter;

    public KeyboardOnError(KeyboardPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Throwable error) {
        // Assumes the presenter's view is a PoiKeyboardSearchActivity; any other view makes this
        // cast throw.
        PoiKeyboardSearchActivity activity = (PoiKeyboardSearchActivity) presenter.view;
        ((TextView) activity.resultsView).setText(activity.getString(R.string.search_unknown_number, presenter.digits));
        activity.resultsView.setVisibility(View.VISIBLE);
    }
}
