/*
 * Runs a path expression by giving the root segment an empty path, a starting reference and the
 * target object, and returns a new PathEvaluationContext that collects the results. The starting
 * reference is a RootRef over rootType when the context requests wrapping and PathRef.NONE
 * otherwise. An EvaluationAbortedException stops the walk but still returns what the context has
 * gathered. isEmpty and toString defer to the root segment.
 */
package unnamed;

public class PathEvaluator
        implements PathExpression
{
    public static final LogSink LOGGER = LogSinkFactory.forClass(PathEvaluator.class);
    public final PathSegment evaluator;
    public final boolean lenient;

    public PathEvaluator(PathSegment pathEvaluator, boolean b)
    {
        this.evaluator = pathEvaluator;
        this.lenient = b;
    }

    public EvaluationResult evaluate(Object object, Object rootType, EvaluationConfig conf)
    {
        // The guard keeps toString from building the path text when debug logging is off.
        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug("Evaluating path: {}", this.toString());
        }
        PathEvaluationContext result = new PathEvaluationContext(this, rootType, conf, false);

        try {
            PathRef input;
            if (result.wrapRoot) {
                input = new PathRef.RootRef(rootType, null);
            } else {
                input = PathRef.NONE;
            }

            this.evaluator.evaluate("", input, object, result);
        } catch (EvaluationAbortedException ignored) {
            // evaluation stops early; the partial result is returned
        }

        return result;
    }

    public boolean isEmpty()
    {
        return this.evaluator.isEmpty();
    }

    @Override
    public String toString()
    {
        return this.evaluator.toString();
    }
}
