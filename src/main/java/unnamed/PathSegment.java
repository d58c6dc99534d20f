package unnamed;

/**
 * One step of a compiled path, with the steps after it.
 */
public abstract class PathSegment {

    /**
     * Evaluates this step on model, found at currentPath under parent, into the context.
     */
    public abstract void evaluate(String currentPath, PathRef parent, Object model, PathEvaluationContext context);

    public abstract boolean isEmpty();
}
