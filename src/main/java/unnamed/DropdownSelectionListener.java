/*
 * Listens for item selection on an AdapterView and, when a real position is chosen, makes the
 * host's popup show its list selection again. It does nothing if the host has no popup or if
 * nothing is selected.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

/**
 * Shows the popup's list selection again once an actual item is selected.
 */
public class DropdownSelectionListener implements AdapterView.OnItemSelectedListener {

    public final DropdownHost host;

    public DropdownSelectionListener(DropdownHost host) {
        this.host = host;
    }

    @Override
    public void onItemSelected(final AdapterView<?> parent, final View v,
                               final int position, final long id) {
        // -1 is AdapterView.INVALID_POSITION.
        if (position != -1) {
            final DropdownPopup popup = host.popup;
            if (popup != null) {
                popup.setListSelectionHidden(false);
            }
        }
    }

    @Override
    public void onNothingSelected(final AdapterView<?> parent) {
    }
}
