package unnamed;

/**
 * The runtime's context (its name and version), under "runtime" in DeviceContexts.
 */
public final class RuntimeInfo extends ContextInfo {

    public RuntimeInfo() {
    }

    public RuntimeInfo(RuntimeInfo other) {
        super(other);
    }

    public static final class Deserializer implements JsonDeserializer<RuntimeInfo> {
        @Override
        public RuntimeInfo deserialize(JsonObjectReader reader, ILogger logger) throws Exception {
            return read(new RuntimeInfo(), reader, logger);
        }
    }
}
