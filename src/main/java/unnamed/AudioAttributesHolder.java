package unnamed;

/**
 * Holds a platform AudioAttributes.
 */
public interface AudioAttributesHolder {
}
