package unnamed;

/**
 * The callback half of a RequestBinding.
 */
public interface RequestCallback {
}
