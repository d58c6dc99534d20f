/*
 * Holds one comparison between two value nodes, tests it against an evaluation context, and prints
 * as "left op right".
 */
package unnamed;

/**
 * One criterion: left operator right, such as @.price < 10.
 */
public final class RelationalExpression {

    public final ValueNode left;
    public final RelationalOperator operator;
    public final ValueNode right;

    public RelationalExpression(ValueNode left, RelationalOperator operator, ValueNode right) {
        this.left = left;
        this.operator = operator;
        this.right = right;
    }

    public boolean matches(Criteria.EvaluationContext context) {
        // Both sides are evaluated on every call, and the operator then compares numbers, text and
        // nulls.
        return operator.test(left.evaluate(context), right.evaluate(context));
    }

    @Override
    public String toString() {
        return left + " " + operator + " " + right;
    }
}
