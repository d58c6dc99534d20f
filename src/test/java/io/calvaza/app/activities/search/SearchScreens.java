package io.calvaza.app.activities.search;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import io.calvaza.app.activities.PoiScreens;

import unnamed.AnalyticsEvent;
import unnamed.AppRouter;
import unnamed.EventBus;
import unnamed.RequestDispatcher;

/** The search screens' tests: the events that the screens send to the rules, and the content closed after. */
final class SearchScreens {

    private static EventBus engine;
    static final List<AnalyticsEvent> sent = new ArrayList<>();

    /** Records the events in place of the rules engine, over the sample content (the build's database). */
    static void recordEvents() throws IOException {
        PoiScreens.copyContent();
        engine = AppRouter.eventBus;
        sent.clear();
        AppRouter.eventBus = new RequestDispatcher(null, null, null, null, null) {
            @Override
            public void handleEvent(AnalyticsEvent event) {
                sent.add(event);
            }
        };
    }

    /** Puts the engine back and closes the content database (Robolectric keeps statics between tests). */
    static void reset() {
        AppRouter.eventBus = engine;
        PoiScreens.reset();
    }

    /** The POI that the one event sent opens, and how the search found it. */
    static String openedPoi() {
        if (sent.size() != 1) {
            throw new AssertionError("events sent: " + sent.size());
        }
        AnalyticsEvent event = sent.get(0);
        return event.type + " " + event.params.get("pid") + " " + event.params.get("origin");
    }

    private SearchScreens() {
    }
}
