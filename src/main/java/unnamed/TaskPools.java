/*
 * RejectionHandler turns any rejected submission into a RejectedExecutionException, so the caller
 * that submitted the work sees it fail.
 */
package unnamed;

import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;

public class TaskPools {

    /**
     * Refuses work that a shut-down pool is given.
     */
    public static class RejectionHandler implements RejectedExecutionHandler {

        @Override
        public void rejectedExecution(Runnable runnable, ThreadPoolExecutor executor) {
            // The message uses each object's toString, so it names both the task and the pool.
            throw new RejectedExecutionException("Task " + runnable + " rejected from " + executor);
        }
    }
}
