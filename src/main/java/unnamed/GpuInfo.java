package unnamed;

/**
 * The graphics card's context (its name, vendor, memory...), under "gpu" in DeviceContexts.
 */
public final class GpuInfo extends ContextInfo {

    public GpuInfo() {
    }

    public GpuInfo(GpuInfo other) {
        super(other);
    }

    public static final class Deserializer implements JsonDeserializer<GpuInfo> {
        @Override
        public GpuInfo deserialize(JsonObjectReader reader, ILogger logger) throws Exception {
            return read(new GpuInfo(), reader, logger);
        }
    }
}
