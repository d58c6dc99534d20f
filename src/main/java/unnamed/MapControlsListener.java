package unnamed;

import android.content.Context;
import android.view.View;

/**
 * Shows the screen's own controls (the map selector, the list button) with the map's controls,
 * and hides them with them.
 */
public class MapControlsListener implements ControlsListener {

    public final Context context;
    public final View controlsView;

    public MapControlsListener(Context context, View controlsView) {
        this.context = context;
        this.controlsView = controlsView;
    }

    @Override
    public void showControls() {
        controlsView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onControlsHidden() {
        controlsView.setVisibility(View.GONE);
    }
}
