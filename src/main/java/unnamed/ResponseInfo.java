package unnamed;

/**
 * The context of a failed request's response (its status code, headers...), under "response" in DeviceContexts.
 */
public final class ResponseInfo extends ContextInfo {

    public ResponseInfo() {
    }

    public ResponseInfo(ResponseInfo other) {
        super(other);
    }

    public static final class Deserializer implements JsonDeserializer<ResponseInfo> {
        @Override
        public ResponseInfo deserialize(JsonObjectReader reader, ILogger logger) throws Exception {
            return read(new ResponseInfo(), reader, logger);
        }
    }
}
