package unnamed;

import java.util.Arrays;
import java.util.List;

public class RequestDispatcher implements EventSink {

    public static final String TAG = "o62";
    public final ClientBase config;
    public final RequestExecutor executor;
    public final KeyValueCache<String, String> cache;
    public final RequestBuilderFactory requestFactory;
    public final ValueConverter<AnalyticsEvent, String> converter;
    public final List<String> tags;

    public RequestDispatcher(ClientBase config, RequestExecutor executor,
                             KeyValueCache<String, String> cache, RequestBuilderFactory requestFactory,
                             ValueConverter<AnalyticsEvent,
                                     String> converter,
                             String... tags) {
        this.config = config;
        this.executor = executor;
        this.cache = cache;
        this.requestFactory = requestFactory;
        this.converter = converter;
        // The list is backed by the varargs array and has a fixed size.
        this.tags = Arrays.asList(tags);
    }

    public void handleEvent(AnalyticsEvent event) {
        // Events the converter maps to null are dropped. Others are handed as JSON text to the
        // executor held by the config.
        final String jsonData = converter.convert(event);
        if (jsonData != null) {
            ((FeatureFlags)config).executor.execute(((FeatureFlags)config).new Task(jsonData));
        }
    }
}
