/*
 * Serializable value holding a script-side key, set once from a builder whose key defaults to an
 * empty string; the two constants hold the POI and tour key strings.
 */
package io.calvaza.android.rulesengine.engine.constants;

import java.io.Serializable;

public class NotificationContext implements Serializable {

    public static final String NOTIFICATION_CONTEXT_POI = "1";
    public static final String NOTIFICATION_CONTEXT_TOUR = "2";

    private final String jsKey;

    public static class NotificationContextBuilder {
        public String jsKey = "";
    }

    public NotificationContext(NotificationContextBuilder builder) {
        this.jsKey = builder.jsKey;
    }

    public String getJsKey() {
        return jsKey;
    }
}
