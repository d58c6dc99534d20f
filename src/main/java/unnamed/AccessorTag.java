package unnamed;

/**
 * Marks which FieldAccessor constructor is meant; the shared accessors pass null.
 */
public final class AccessorTag {
}
