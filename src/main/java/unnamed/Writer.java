package unnamed;

/**
 * Writes the fields of a protobuf message to its output.
 */
public interface Writer {
}
