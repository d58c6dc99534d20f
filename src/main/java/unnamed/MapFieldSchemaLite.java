package unnamed;

/**
 * The {@link MapFieldSchema} of the lite runtime.
 */
public final class MapFieldSchemaLite implements MapFieldSchema {
}
