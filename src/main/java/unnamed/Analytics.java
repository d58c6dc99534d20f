/*
 * Hands out the AnalyticsTracker singleton, which stays null until AnalyticsTracker.init runs.
 */
package unnamed;

public class Analytics {

    public static EventSender tracker() {
        return AnalyticsTracker.getInstance();
    }
}
