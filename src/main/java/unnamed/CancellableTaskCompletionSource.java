/*
 * Ties a TaskCompletionSource to its own CancellationTokenSource. setCanceled cancels the token
 * that was handed to the superclass, which cancels the source's task if it has not completed.
 */
package unnamed;

import com.google.android.gms.tasks.CancellationTokenSource;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * A task completion source that can also be cancelled.
 */
public class CancellableTaskCompletionSource<T> extends TaskCompletionSource<T> {

    public final CancellationTokenSource cancellation;

    public CancellableTaskCompletionSource() {
        this(new CancellationTokenSource());
    }

    public CancellableTaskCompletionSource(CancellationTokenSource cancellation) {
        // The token must come from the same source kept in the field, or setCanceled would cancel
        // an unrelated token.
        super(cancellation.getToken());
        this.cancellation = cancellation;
    }

    public void setCanceled() {
        cancellation.cancel();
    }
}
