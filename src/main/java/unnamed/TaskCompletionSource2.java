package unnamed;

import com.google.android.gms.tasks.CancellationTokenSource;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * A task completion source that can also be cancelled.
 */
public class TaskCompletionSource2<T> extends TaskCompletionSource<T> {

    public final CancellationTokenSource cancellation;

    public TaskCompletionSource2() {
        this(new CancellationTokenSource());
    }

    public TaskCompletionSource2(CancellationTokenSource cancellation) {
        super(cancellation.getToken());
        this.cancellation = cancellation;
    }

    public void setCanceled() {
        cancellation.cancel();
    }
}
