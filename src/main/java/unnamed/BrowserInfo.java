/*
 * Holds the browser context's name and version and writes each only when it is set, ahead of the
 * fields that the base class writes.
 */
package unnamed;

import java.io.IOException;

/**
 * The browser's context (its name and version), under "browser" in DeviceContexts.
 */
public final class BrowserInfo extends ContextInfo {

    public String name;
    public String version;

    public BrowserInfo() {
    }

    /**
     * The base copies its own fields first, then name and version.
     */
    public BrowserInfo(BrowserInfo other) {
        super(other);
        name = other.name;
        version = other.version;
    }

    @Override
    public void writeFields(JsonObjectWriter writer, ILogger logger) throws IOException {
        if (name != null) {
            writer.name("name").value(name);
        }
        if (version != null) {
            writer.name("version").value(version);
        }
        super.writeFields(writer, logger);
    }
}
