package unnamed;

/**
 * A parameter handed to a path function.
 */
public class FunctionParameter {
}
