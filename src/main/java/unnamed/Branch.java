package unnamed;

/**
 * A child of a parse state.
 */
public class Branch {
}
