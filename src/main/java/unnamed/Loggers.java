package unnamed;

/**
 * Hands out a logger for a class.
 */
public final class Loggers {

    private Loggers() {
    }

    public static ClassLogger getLogger(Class<?> type) {
        return new ClassLogger(type.getSimpleName());
    }
}
