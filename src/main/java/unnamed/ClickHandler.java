/*
 * Turns view clicks into events on the app router's event bus: attach installs a listener that
 * holds an AnalyticsEvent, and each click passes that event to handle.
 */
package unnamed;

import android.view.View;

public class ClickHandler implements View.OnClickListener{

    public final EventBus actionHandler = AppRouter.eventBus;
    public final AnalyticsEvent target;

    public ClickHandler(AnalyticsEvent target) {
        this.target = target;
    }

    /**
     * A null anchor is skipped, so a view lookup that found nothing can be passed directly.
     */
    public static void attach(View anchor, AnalyticsEvent target) {
        if (anchor != null) anchor.setOnClickListener(new ClickHandler(target));
    }

    @Override
    public void onClick(View v) {
        ((RequestDispatcher) actionHandler).handle(target);
    }
}
