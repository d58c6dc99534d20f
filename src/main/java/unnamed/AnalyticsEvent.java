package unnamed;

import java.util.Map;

/**
 * An event of the app for the rules' scripts. Each value is already JavaScript text: a string
 * value comes with its quotes.
 */
public class AnalyticsEvent {

    public final EventType type;
    public final Map<String, String> params;

    public AnalyticsEvent(EventType type, Map<String, String> params) {
        this.type = type;
        this.params = params;
    }
}
