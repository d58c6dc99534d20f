package unnamed;

/**
 * The app's context (its name, version, build...), under "app" in DeviceContexts.
 */
public final class AppInfo extends ContextInfo {

    public AppInfo() {
    }

    public AppInfo(AppInfo other) {
        super(other);
    }

    public static final class Deserializer implements JsonDeserializer<AppInfo> {
        @Override
        public AppInfo deserialize(JsonObjectReader reader, ILogger logger) throws Exception {
            return read(new AppInfo(), reader, logger);
        }
    }
}
