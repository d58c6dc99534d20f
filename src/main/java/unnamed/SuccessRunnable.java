package unnamed;

import com.google.android.gms.tasks.Task;

/**
 * Hands a successful task's result to the owner's listener, unless it was cancelled meanwhile.
 */
public final class SuccessRunnable implements Runnable {
    public final ExecutorSuccessListener owner;
    public final Task task;

    public SuccessRunnable(ExecutorSuccessListener owner, Task task) {
        this.owner = owner;
        this.task = task;
    }

    @Override
    public final void run() {
        synchronized (owner.lock) {
            if (owner.listener != null) {
                owner.listener.onSuccess(task.getResult());
            }
        }
    }
}
