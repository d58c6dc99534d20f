package unnamed;

/**
 * A store whose work runs under a lock.
 */
public final class LockingStore {

    public static final StoreSetting DEFAULT_SETTING = new StoreSetting();

    /**
     * Turns one value of the store's work into another.
     */
    public interface RowConsumer {
        Object apply(Object in);
    }
}
