package unnamed;

/**
 * How the two sides of a relational expression compare.
 */
public enum RelationalOperator {
    EQ("=="), NE("!="), LT("<"), LTE("<="), GT(">"), GTE(">=");

    public final String symbol;

    RelationalOperator(String symbol) {
        this.symbol = symbol;
    }

    /**
     * Numbers compare by value and anything else by its text; a null side is only equal to null.
     */
    public boolean test(Object left, Object right) {
        if (left == null || right == null) {
            boolean equal = left == right;
            return this == EQ ? equal : this == NE && !equal;
        }
        int order;
        try {
            order = Double.compare(Double.parseDouble(left.toString()), Double.parseDouble(right.toString()));
        } catch (NumberFormatException e) {
            order = left.toString().compareTo(right.toString());
        }
        switch (this) {
            case EQ: return order == 0;
            case NE: return order != 0;
            case LT: return order < 0;
            case LTE: return order <= 0;
            case GT: return order > 0;
            default: return order >= 0;
        }
    }

    @Override
    public String toString() {
        return symbol;
    }
}
