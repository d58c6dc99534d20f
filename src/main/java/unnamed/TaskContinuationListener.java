/*
 * Links a finished task to a continuation that returns another task. onComplete hands the task to
 * executor inside a TaskContinuationRunner. The success, failure and cancel callbacks, typed on
 * the continuation's result, settle completionSource with the result, the exception or the
 * cancellation.
 */
package unnamed;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.Executor;

public final class TaskContinuationListener<TResult, TContinuationResult> implements OnCanceledListener, OnFailureListener,
        OnSuccessListener<TContinuationResult>, CancelableListener<TResult> {

    public final Executor executor;
    public final Continuation<TResult, Task<TContinuationResult>> continuation;
    public final CancellableTaskCompletionSource<TContinuationResult> completionSource;

    public TaskContinuationListener(Executor executor, Continuation<TResult, Task<TContinuationResult>> continuation, CancellableTaskCompletionSource<TContinuationResult> completionSource) {
        this.executor = executor;
        this.continuation = continuation;
        this.completionSource = completionSource;
    }

    @Override
    public final void cancel() {
        // Cancelling this listener is not supported, so every call throws.
        throw new UnsupportedOperationException();
    }

    @Override
    public final void onCanceled() {
        completionSource.setCanceled();
    }

    @Override
    public final void onComplete(Task<TResult> task) {
        // The runner runs on executor rather than on the thread that calls onComplete.
        executor.execute(new TaskContinuationRunner(this, task));
    }

    @Override
    public final void onFailure(Exception ex) {
        completionSource.setException(ex);
    }

    @Override
    public final void onSuccess(TContinuationResult object) {
        completionSource.setResult(object);
    }
}
