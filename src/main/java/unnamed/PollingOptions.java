/*
 * PollingConfig with a five-second default timeout and debugging off.
 */
package unnamed;

public class PollingOptions implements PollingConfig {
    public static final String tag = LogTags.forClass(PollingOptions.class);
    public long timeoutMillis = 5000;
    public boolean debugEnabled = false;
}
