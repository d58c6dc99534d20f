package unnamed;

/**
 * Thrown to stop a path evaluation early.
 */
public class EvaluationAbortedException extends RuntimeException {
}
