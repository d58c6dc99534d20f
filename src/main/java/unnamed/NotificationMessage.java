/*
 * Copies a NotificationBuilder's values into final fields, leaving only endTime mutable. When the
 * builder has no params, a default-built NotificationParams is used instead.
 */
package unnamed;

import io.calvaza.android.rulesengine.engine.constants.NotificationContext;
import io.calvaza.android.rulesengine.engine.constants.NotificationType;
import io.calvaza.android.rulesengine.engine.model.NotificationParams;

public class NotificationMessage {

    public final NotificationType type;
    public final String context;
    public final long startTime;
    public final NotificationContext params;
    public final NotificationParams key;
    public long endTime;


    public NotificationMessage(NotificationBuilder builder, NotificationOptions notificationOptions) {
        // Fields and builder values do not match by name: params takes builder.context, key takes
        // builder.params, and context takes builder.key.
        this.type = builder.type;
        this.params = builder.context;
        this.key = (builder.params == null) ? new NotificationParams.NotificationParamsBuilder().build() : builder.params;
        this.startTime = builder.startTime;
        this.context = builder.key;
        this.endTime = builder.endTime;
    }



    public static class NotificationBuilder {

        public NotificationType type;
        public NotificationContext context;
        public NotificationParams params;
        public String key;
        public long startTime;
        public long endTime;

        /**
         * context starts as a NotificationContext from an empty builder, so it is non-null unless
         * reassigned. params starts null and is filled with a default by the message constructor.
         */
        public NotificationBuilder() {
            NotificationContext.NotificationContextBuilder builder = new NotificationContext.NotificationContextBuilder();
            this.context = new NotificationContext(builder);
        }
    }
}
