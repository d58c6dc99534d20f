package unnamed;

/**
 * The time stored with a collection item: now, in milliseconds.
 */
public class CurrentTimeProvider implements Provider<Long> {

    @Override
    public Long get() {
        return System.currentTimeMillis();
    }
}
