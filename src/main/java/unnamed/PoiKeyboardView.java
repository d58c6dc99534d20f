package unnamed;

/**
 * The number search screen, as its presenter knows it.
 */
public interface PoiKeyboardView {
}
