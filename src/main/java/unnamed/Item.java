package unnamed;

/**
 * An item of the Continuum server's answers. Its contents are read by no step yet.
 */
public class Item {
}
