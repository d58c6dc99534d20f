/*
 * Runs on the listener's executor. It calls the continuation on the finished task, then passes the
 * returned task's success, failure or cancellation to the owner, which settles its completion
 * source.
 */
package unnamed;

import com.google.android.gms.tasks.RuntimeExecutionException;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.CancellationException;

/**
 * Runs the owner's continuation on a completed task and routes the outcome of the task
 * it returns back to the owner.
 */
public final class TaskContinuationRunner implements Runnable {
    public final TaskContinuationListener owner;
    public final Task task;

    public TaskContinuationRunner(TaskContinuationListener owner, Task task) {
        this.owner = owner;
        this.task = task;
    }

    @Override
    public final void run() {
        Task next;
        try {
            next = (Task) owner.continuation.then(task);
        } catch (RuntimeExecutionException e) {
            // RuntimeExecutionException is how getResult on a failed task reports the failure. Its
            // cause is passed on so callers see the original exception; the wrapper itself is
            // passed only when the cause is not an Exception.
            if (e.getCause() instanceof Exception) {
                owner.onFailure((Exception) e.getCause());
            } else {
                owner.onFailure(e);
            }
            return;
        } catch (CancellationException e) {
            owner.onCanceled();
            return;
        } catch (Exception e) {
            owner.onFailure(e);
            return;
        }
        // A continuation has to return a task, so null is reported as a failure here and not left
        // to throw later.
        if (next == null) {
            owner.onFailure(new NullPointerException("Continuation returned null"));
            return;
        }
        // Runnable::run calls each listener directly on the thread that completes next, since the
        // owner only settles its source.
        next.addOnSuccessListener(Runnable::run, owner);
        next.addOnFailureListener(Runnable::run, owner);
        next.addOnCanceledListener(Runnable::run, owner);
    }
}
