/*
 * An Optional implementation fixed to String that declares no members of its own.
 */
package unnamed;

public final class StringOptional implements Optional<String> {}
