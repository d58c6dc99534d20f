/*
 * Links a task's completion to a continuation that runs on a given executor, and feeds the
 * continuation's outcome into a completion source. onComplete hands the finished task, with this
 * listener, to a ContinuationRunner on the executor. The success, failure and cancel callbacks set
 * the result, the exception or the canceled state of taskCompletionSource. cancel is not supported
 * and throws.
 */
package unnamed;

import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.Executor;

public final class ContinuationListener<TResult, TContinuationResult> implements OnCanceledListener, OnFailureListener, OnSuccessListener<TContinuationResult>, CancelableListener<TResult> {
	public final Executor executor;
	public final SuccessContinuation<TResult, TContinuationResult> continuation;
	public final CancellableTaskCompletionSource<TContinuationResult> taskCompletionSource;

	public ContinuationListener(Executor executor, SuccessContinuation<TResult, TContinuationResult> continuation, CancellableTaskCompletionSource<TContinuationResult> taskCompletionSource) {
		this.executor = executor;
		this.continuation = continuation;
		this.taskCompletionSource = taskCompletionSource;
	}

	@Override
	public final void cancel() {
		throw new UnsupportedOperationException();
	}

	@Override
	public final void onCanceled() {
		this.taskCompletionSource.setCanceled();
	}

	@Override
	public final void onComplete(Task<TResult> task) {
		// The continuation never runs on the thread that called onComplete; the runner receives
		// this listener so it can reach the continuation and the completion source.
		this.executor.execute(new ContinuationRunner(this, task));
	}

	@Override
	public final void onFailure(Exception exception) {
		this.taskCompletionSource.setException(exception);
	}

	@Override
	public final void onSuccess(TContinuationResult res) {
		this.taskCompletionSource.setResult(res);
	}
}
