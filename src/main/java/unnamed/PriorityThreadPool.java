/*
 * Fixed pool of three threads whose work queue is a PriorityBlockingQueue, so tasks waiting for a
 * thread are taken in priority order. submit wraps each PrioritizedTask in a comparable FutureTask
 * for the queue to order. Passing any other Runnable to submit fails the cast.
 */
package unnamed;

import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * A thread pool that runs queued tasks by priority.
 */
public class PriorityThreadPool extends ThreadPoolExecutor {

    /**
     * Creates a new priority thread pool.
     */
    public PriorityThreadPool() {
        // Core and maximum sizes are both 3 with zero keep-alive. Tasks that are refused go to
        // TaskPools.RejectionHandler.
        super(3, 3, 0L, TimeUnit.MILLISECONDS, new PriorityBlockingQueue(), new TaskPools.RejectionHandler());
    }

    @Override
    public Future<?> submit(Runnable runnable) {
        // The wrapper, not the raw task, is executed and returned, so the queue only holds
        // comparable entries from this path.
        PriorityFutureTask priorityFutureTask = new PriorityFutureTask((PrioritizedTask) runnable);
        execute(priorityFutureTask);
        return priorityFutureTask;
    }

    public static final class PriorityFutureTask extends FutureTask<PrioritizedTask> implements
            Comparable {
        public final PrioritizedTask task;

        public PriorityFutureTask(PrioritizedTask prioritizedTask) {
            super(prioritizedTask, null);
            task = prioritizedTask;
        }

        @Override
        public int compareTo(Object another) {
            PriorityFutureTask that = (PriorityFutureTask) another;

            PrioritizedTask task1 = task;
            ImageLoader.Priority priority1 = task1.priority;
            PrioritizedTask task2 = that.task;
            ImageLoader.Priority priority2 = task2.priority;
            // The queue takes the smallest entry first. A higher priority ordinal sorts earlier,
            // and equal priorities fall back to the smaller sequence; e.g. ordinals 2 against 1
            // give -1, so this task runs first.
            return (priority1 == priority2 ? task1.sequence - task2.sequence
                    : priority2.ordinal() - priority1.ordinal());
        }
    }
}
