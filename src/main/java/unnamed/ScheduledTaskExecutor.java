/*
 * Runs submitted and delayed tasks on one background thread, so tasks execute one at a time and
 * never concurrently. Once shutdown has started, the underlying executor rejects new tasks.
 */
package unnamed;

import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class ScheduledTaskExecutor implements ScheduledExecutor {
    public final ScheduledExecutorService executor;

    public ScheduledTaskExecutor() {
        ScheduledExecutorService executorService = Executors.newSingleThreadScheduledExecutor();
        this.executor = executorService;
    }

    @Override
    public void shutdown(long timeoutMillis) {
        // Locking on the executor makes concurrent shutdown calls run in turn; a later call finds
        // the executor already shut down and returns at once.
        synchronized (executor) {
            if (!executor.isShutdown()) {
                executor.shutdown();
                try {
                    // Example: shutdown(2000) waits up to two seconds, then interrupts tasks still
                    // running; if the wait is interrupted, it forces the stop and restores the
                    // thread's interrupt flag.
                    if (!executor.awaitTermination(timeoutMillis, TimeUnit.MILLISECONDS)) {
                        executor.shutdownNow();
                    }
                } catch (InterruptedException ex) {
                    executor.shutdownNow();
                    Thread.currentThread().interrupt();
                }
            }
        }
    }

    @Override
    public Future<?> schedule(Runnable task, long delayMillis) {
        return executor.schedule(task, delayMillis, TimeUnit.MILLISECONDS);
    }

    @Override
    public Future<?> submit(Runnable task) {
        return executor.submit(task);
    }
}
