package unnamed;

import android.view.View;

/**
 * Shared click listeners: LISTENER is the one that does nothing.
 */
public class ClickListeners {

    public static final View.OnClickListener LISTENER = new NoOpClickListener();
}
