package unnamed;

/**
 * Base for accessors that work on an object's field at a given offset.
 */
public abstract class FieldAccessor {

  public FieldAccessor(AccessorTag tag) {}

  /**
   * Both shared instances are created with a null tag.
   */
  public static final FieldAccessor UNSAFE_ACCESSOR = new UnsafeFieldAccessor(null);
  public static final FieldAccessor SAFE_ACCESSOR = new SafeFieldAccessor(null);

  public abstract <L> void storeField(Object owner, Object newValue, long offset);
  public abstract void zeroField(Object target, long offset);
}
