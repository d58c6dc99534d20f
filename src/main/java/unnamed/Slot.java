package unnamed;

/**
 * An entry of a parse state.
 */
public class Slot {
}
