/*
 * Ignores every error call; since it holds no state, one shared INSTANCE serves all callers.
 */
package unnamed;

/**
 * {@link NoOpErrorListener} does nothing.
 */
public final class NoOpErrorListener implements ErrorListener {
    public static final NoOpErrorListener INSTANCE = new NoOpErrorListener();

    @Override
    public final void onError(Object callback, Class callbackClass) {
        // NOP
    }
}
