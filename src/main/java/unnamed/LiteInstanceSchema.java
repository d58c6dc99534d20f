package unnamed;

/**
 * The {@link InstanceSchema} of the lite runtime.
 */
public final class LiteInstanceSchema implements InstanceSchema {
}
