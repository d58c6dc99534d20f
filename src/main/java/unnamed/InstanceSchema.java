package unnamed;

/**
 * Makes new instances of protobuf messages, one implementation per runtime.
 */
public interface InstanceSchema {
}
