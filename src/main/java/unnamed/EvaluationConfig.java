package unnamed;

/**
 * Settings that a path is evaluated with.
 */
public class EvaluationConfig {
}
