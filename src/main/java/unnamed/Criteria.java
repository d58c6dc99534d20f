package unnamed;

/**
 * A condition that a path filter checks against an evaluation context.
 */
public interface Criteria {

    boolean matches(EvaluationContext context);

    /**
     * What a criterion is checked against.
     */
    interface EvaluationContext {
        // The document ("$") and the item under test ("@"), for RelationalExpression.
        Object root();

        Object item();
    }
}
