package unnamed;

/**
 * The state of one evaluation of a path over a document; wrapRoot when the results are to be
 * updated in place.
 */
public class PathEvaluationContext implements EvaluationResult {

    public final PathExpression path;
    public final Object rootDocument;
    public final EvaluationConfig config;
    public final boolean wrapRoot;

    public PathEvaluationContext(PathExpression path, Object rootDocument, EvaluationConfig config, boolean wrapRoot) {
        this.path = path;
        this.rootDocument = rootDocument;
        this.config = config;
        this.wrapRoot = wrapRoot;
    }
}
