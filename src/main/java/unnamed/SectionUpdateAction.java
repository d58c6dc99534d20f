/*
 * Puts an observed section's title into the map screen's header when its ScreenInfo arrives.
 */
package unnamed;

import io.calvaza.app.activities.PoiMapActivity;

import rx.functions.Action1;

/**
 * Shows the observed section's title in the map screen's header.
 */
public class SectionUpdateAction implements Action1<ScreenInfo> {

    public final PoiMapPresenter presenter;

    public SectionUpdateAction(PoiMapPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(ScreenInfo info) {
        PoiMapActivity activity = (PoiMapActivity) presenter.view;
        // A layout without a title view leaves the header unchanged.
        if (activity.titleView != null) {
            activity.titleView.setText(info.title);
        }
    }
}
