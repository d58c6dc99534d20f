package unnamed;

import com.google.android.gms.tasks.Task;

/**
 * A listener that a task calls once it completes, and that can be cancelled before that.
 */
public interface CancelableListener<TResult> {
    void onComplete(Task<TResult> task);

    void cancel();
}
