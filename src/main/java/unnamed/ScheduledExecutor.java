package unnamed;

import java.util.concurrent.Future;

/**
 * Runs tasks now or after a delay, on its own thread.
 */
public interface ScheduledExecutor {

    Future<?> submit(Runnable task);

    Future<?> schedule(Runnable task, long delayMillis);

    void shutdown(long timeoutMillis);
}
