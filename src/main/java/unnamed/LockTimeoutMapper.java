/*
 * Turns whatever Throwable it is given into a LockException that carries a fixed timeout message
 * and the original as its cause, so apply never returns normally.
 */
package unnamed;

public final class LockTimeoutMapper implements LockingStore.RowConsumer {
    public static final LockTimeoutMapper INSTANCE = new LockTimeoutMapper();

    @Override
    public final Object apply(Object in) {
        Throwable t = (Throwable) in;
        StoreSetting setting = LockingStore.DEFAULT_SETTING;
        throw new LockException("Timed out while trying to acquire the lock.", t);
    }
}
