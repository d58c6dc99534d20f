package unnamed;

import org.osmdroid.config.Configuration;

import java.util.Map;

/**
 * The map's download settings as osmdroid's configuration holds them: the user agent and the
 * extra request headers.
 */
public class DefaultMapConfiguration extends MapConfiguration {

    public final String userAgent;
    public final Map<String, String> requestProperties;

    public DefaultMapConfiguration() {
        this.userAgent = Configuration.getInstance().getUserAgentValue();
        this.requestProperties = Configuration.getInstance().getAdditionalHttpRequestProperties();
    }
}
