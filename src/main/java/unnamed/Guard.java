package unnamed;

/**
 * Runs work inside a guarded section.
 */
public final class Guard {

    /**
     * Work run inside the guarded section; its result is handed back.
     */
    public interface Task {
        Object execute();
    }
}
