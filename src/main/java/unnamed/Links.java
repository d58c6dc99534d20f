package unnamed;

/**
 * Turns a link of the settings (such as "calvaza://local/search:text") into the event that the
 * rules engine routes.
 */
public class Links {

    public static AnalyticsEvent parse(String uri) {
        return CommonUtils.selectLinkEvent(uri);
    }
}
