/*
 * Runnable that keeps a Callable and a TaskCompletionSource, both fixed at construction, and
 * passes them to zzhx.zza on whichever thread runs it.
 */
package unnamed;

import com.google.android.gms.internal.firebase_ml.zzhx;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.concurrent.Callable;

public final class CallableTask<TResult> implements Runnable {
  public final TaskCompletionSource<TResult> taskSource;
  public final Callable<TResult> callable;

  public CallableTask(Callable<TResult> callable, TaskCompletionSource<TResult> taskSource) {
    this.callable = callable;
    this.taskSource = taskSource;
  }

  @Override
  public final void run() {
    zzhx.zza(this.callable, this.taskSource);
  }
}
