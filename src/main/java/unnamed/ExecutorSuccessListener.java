/*
 * Forwards successful task results to an OnSuccessListener on a chosen executor, and cancel
 * detaches the listener.
 */
package unnamed;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.Executor;

import javax.annotation.concurrent.GuardedBy;

public final class ExecutorSuccessListener<TResult> implements CancelableListener<TResult> {

    public final Executor executor;
    public final Object lock = new Object();
    @GuardedBy("mLock")
    public OnSuccessListener<? super TResult> listener;

    public ExecutorSuccessListener(Executor executor, OnSuccessListener<? super TResult> listener) {
        this.executor = executor;
        this.listener = listener;
    }

    @Override
    public final void cancel() {
        // After cancel clears the listener under the lock, any later onComplete sees null and
        // posts nothing.
        synchronized (lock) {
            listener = null;
        }
    }

    @Override
    public final void onComplete(Task<TResult> task) {
        // Tasks that failed or were canceled are ignored.
        if (task.isSuccessful()) {
            synchronized (lock) {
                if (listener == null) {
                    return;
                }
            }
            // The runnable is posted after the lock is released, so the executor never runs work
            // while this lock is held.
            executor.execute(new SuccessRunnable(this, task));
        }
    }

}
