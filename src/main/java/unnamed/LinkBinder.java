package unnamed;

import android.view.View;

/**
 * Makes a view open a link: a click hands the link's event to the rules engine.
 */
public class LinkBinder {

    public static void bind(View view, final AnalyticsEvent link) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clicked) {
                ((RequestDispatcher) AppRouter.eventBus).handleEvent(link);
            }
        });
    }
}
