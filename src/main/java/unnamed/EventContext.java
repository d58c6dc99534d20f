package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * The fields that every hit built from this context starts with, under each name its callers
 * read them by.
 */
public class EventContext {

    public final Map<String, String> fields;
    public final Map<String, String> base;
    public final Map<String, String> baseEvent;
    public final Map<String, String> params;
    public final Map<String, String> properties;
    public final Map<String, String> attributes;

    public EventContext() {
        this(new EventBuilder());
    }

    public EventContext(EventBuilder baseEvent) {
        this.fields = new HashMap<>(baseEvent.fields);
        this.base = fields;
        this.baseEvent = fields;
        this.params = fields;
        this.properties = fields;
        this.attributes = fields;
    }

    /**
     * A screen view: the context's fields with the screen's path and name.
     */
    public static class ScreenBuilder {

        public final EventContext context;
        public final String path;
        public String screenName;

        public ScreenBuilder(EventContext context, String path) {
            this.context = context;
            this.path = path;
        }

        public void send(EventSender sender) {
            EventBuilder event = new EventBuilder(context.fields);
            event.set(EventKeys.URL_PATH, path);
            event.set(EventKeys.SCREEN_NAME, screenName);
            sender.send(event);
        }
    }

    /**
     * A page view: the context's fields with the page's path and title.
     */
    public static class PageView extends ScreenBuilder {

        public String title;

        public PageView(EventContext context, String path) {
            super(context, path);
        }

        @Override
        public void send(EventSender sender) {
            screenName = title;
            super.send(sender);
        }
    }
}
