package unnamed;

/**
 * The trace's context (its trace and span ids, operation and status...), under "trace" in DeviceContexts.
 */
public final class TraceContext extends ContextInfo {

    public TraceContext() {
    }

    public TraceContext(TraceContext other) {
        super(other);
    }

    public static final class Deserializer implements JsonDeserializer<TraceContext> {
        @Override
        public TraceContext deserialize(JsonObjectReader reader, ILogger logger) throws Exception {
            return read(new TraceContext(), reader, logger);
        }
    }
}
