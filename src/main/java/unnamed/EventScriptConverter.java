package unnamed;

import org.json.JSONObject;

import java.util.Map;

/**
 * Turns an event into the call of its script function, with its parameters as one object, e.g.
 * APP_READY({"language":"fr","isFirstLaunch":true});
 */
public class EventScriptConverter implements Converter<AnalyticsEvent, String> {

    @Override
    public String convert(AnalyticsEvent event) {
        StringBuilder call = new StringBuilder(event.type.functionName()).append("({");
        if (event.params != null) {
            String separator = "";
            for (Map.Entry<String, String> param : event.params.entrySet()) {
                // The values are JavaScript text already; a missing one is null.
                call.append(separator).append(JSONObject.quote(param.getKey())).append(':')
                        .append(param.getValue());
                separator = ",";
            }
        }
        return call.append("});").toString();
    }
}
