package unnamed;

/**
 * The operating system's context (its name, version, kernel...), under "os" in DeviceContexts.
 */
public final class OsInfo extends ContextInfo {

    public OsInfo() {
    }

    public OsInfo(OsInfo other) {
        super(other);
    }

    public static final class Deserializer implements JsonDeserializer<OsInfo> {
        @Override
        public OsInfo deserialize(JsonObjectReader reader, ILogger logger) throws Exception {
            return read(new OsInfo(), reader, logger);
        }
    }
}
