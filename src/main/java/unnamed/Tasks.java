package unnamed;

/**
 * Work run as one unit.
 */
public final class Tasks {

    /**
     * A piece of work with a result, null when it has none.
     */
    public interface Task2 {
        Object execute();
    }
}
