/*
 * Predicate that ignores its input and returns the boolean fixed at construction.
 */
package unnamed;

public final class ConstantPredicate implements Predicate {

    public final boolean value;

    public ConstantPredicate(boolean value) {
        this.value = value;
    }

    @Override
    public boolean apply(Object input) {
        return this.value;
    }
}
