/*
 * Callback that takes a boolean result and a description, and returns a boolean.
 */
package unnamed;

public interface ConditionCheck {
  boolean check(boolean result, String description);
}
