/*
 * A short-circuit AND over the checks in array order: the first false result skips the remaining
 * checks, and an empty array passes.
 */
package unnamed;

/**
 * Passes only when every check passes.
 */
public class CompositeConditionCheck implements ConditionCheck {

    public final ConditionCheck[] checks;

    public CompositeConditionCheck(ConditionCheck[] checks) {
        this.checks = checks;
    }

    @Override
    public boolean check(boolean result, String description) {
        for (ConditionCheck check : checks) {
            if (!check.check(result, description)) {
                return false;
            }
        }
        return true;
    }
}
