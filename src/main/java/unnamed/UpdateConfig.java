package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Where an update service runs its requests.
 */
public final class UpdateConfig {

    /** One background thread, so requests run one after another. */
    public static final Executor DEFAULT = Executors.newSingleThreadExecutor();

    private UpdateConfig() {
    }
}
