/*
 * Links a cancellation token to a TaskCompletionSource: when the token is canceled, it calls d()
 * on whatever TaskCompletionSource.zza returns for the held source.
 */
package unnamed;

import com.google.android.gms.tasks.OnTokenCanceledListener;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class CancelTokenListener implements OnTokenCanceledListener {

    public final TaskCompletionSource source;

    public CancelTokenListener(TaskCompletionSource taskCompletionSource) {
        this.source = taskCompletionSource;
    }

    @Override
    public final void onCanceled() {
        TaskCompletionSource.zza(this.source).d();
    }
}
