package unnamed;

import android.view.View;

/**
 * Shows a presenter's on/off state (such as whether an item is featured) as its view's selected
 * state.
 */
public class PresenterViewImpl implements PresenterView {

    public final View view;

    public PresenterViewImpl(View view) {
        this.view = view;
    }

    /**
     * A null state shows as off. Without animate the view's drawables jump to the new state at once.
     */
    public void onStateChanged(Boolean state, boolean animate) {
        view.setSelected(Boolean.TRUE.equals(state));
        if (!animate) {
            view.jumpDrawablesToCurrentState();
        }
    }
}
