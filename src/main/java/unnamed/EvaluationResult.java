package unnamed;

/**
 * What evaluating a path gives.
 */
public interface EvaluationResult {
}
