package unnamed;

/**
 * Operations on the map fields of a protobuf message, one implementation per runtime.
 */
public interface MapFieldSchema {
}
