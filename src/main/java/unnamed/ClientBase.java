package unnamed;

/**
 * Answers questions from the rules' scripts.
 */
public interface ClientBase {

    /**
     * The value of the script expression, as text; null when it has none.
     */
    String lookup(String expression);
}
