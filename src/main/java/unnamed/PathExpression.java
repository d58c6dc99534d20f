package unnamed;

/**
 * A compiled JSON path.
 */
public interface PathExpression {

    EvaluationResult evaluate(Object document, Object rootDocument, EvaluationConfig config);

    boolean isEmpty();
}
