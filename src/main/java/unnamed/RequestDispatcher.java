package unnamed;

import java.util.Arrays;
import java.util.List;

public class RequestDispatcher implements EventBus {

    public static final String TAG = "o62";
    public final RulesEngineClient config;
    /**
     * The same engine as config.
     */
    public final RulesEngineClient scriptEngine;
    /**
     * Runs the engine's per-second ticks.
     */
    public final TimerScheduler scheduler;
    public final JsCallback nativeCallback;
    public final LogCallback logger;
    public final Converter<AnalyticsEvent, String> converter;
    public final List<String> scripts;

    public RequestDispatcher(RulesEngineClient config, TimerScheduler scheduler, JsCallback nativeCallback,
                             LogCallback logger,
                             Converter<AnalyticsEvent,
                                     String> converter,
                             String... scripts) {
        this.config = config;
        this.scriptEngine = config;
        this.scheduler = scheduler;
        this.nativeCallback = nativeCallback;
        this.logger = logger;
        this.converter = converter;
        // The list is backed by the varargs array and has a fixed size.
        this.scripts = Arrays.asList(scripts);
    }

    public void handle(AnalyticsEvent event) {
        handleEvent(event);
    }

    public void dispatch(AnalyticsEvent event) {
        handleEvent(event);
    }

    public void handleEvent(AnalyticsEvent event) {
        // Events the converter maps to null are dropped. Others are handed as JSON text to the
        // executor held by the config.
        final String jsonData = converter.convert(event);
        if (jsonData != null) {
            ((JsEngine)config).executor.execute(new JsEngine.EvalTask((JsEngine)config, jsonData));
        }
    }

    // The POI screens send their events under this name.
    @Override
    public void send(AnalyticsEvent event) {
        handleEvent(event);
    }

    // For the tour screen's downloads: the content server's address, and the reader
    // of its answers.
    public String endpoint;
    public ResponseParser parser;

    public RequestDispatcher(String endpoint, ResponseParser parser) {
        this(null, null, null, null, null);
        this.endpoint = endpoint;
        this.parser = parser;
    }

    // LocaleChangeHandler: an app event calls the script function of its name without "EVENT_",
    // as the events of handleEvent do, with its data as {"data": text}.
    @Override
    public void post(AppEvent event, String data) {
        String call = event.name().substring("EVENT_".length()) + "({\"data\":"
                + (data == null ? "null" : org.json.JSONObject.quote(data)) + "});";
        ((JsEngine) config).executor.execute(new JsEngine.EvalTask((JsEngine) config, call));
    }
}
