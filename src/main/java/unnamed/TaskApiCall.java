/*
 * Runs a subclass's execute against a client and reports failures into the task completion source;
 * nothing here sets a result. Because trySetException is used, only the first outcome sticks and
 * later failures are ignored.
 */
package unnamed;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.GoogleApiManager;
import com.google.android.gms.common.api.internal.zaab;
import com.google.android.gms.common.api.internal.zab;
import com.google.android.gms.common.api.internal.zac;
import com.google.android.gms.tasks.TaskCompletionSource;

public abstract class TaskApiCall<T> extends zac {

	public final TaskCompletionSource<T> completionSource;

	public TaskApiCall(int features, TaskCompletionSource<T> completionSource) {
		super(features);
		this.completionSource = completionSource;
	}

	@Override
	public void zaa(Status status) {
		completionSource.trySetException(new ApiException(status));
	}

	@Override
	public void zaa(RuntimeException cause) {
		completionSource.trySetException(cause);
	}

	@Override
	public final void zaa(GoogleApiManager.zaa<?> client) throws DeadObjectException {
		try {
			execute(client);
		} catch (DeadObjectException e) {
			// A dead binder is reported and then rethrown to the caller, while other remote
			// failures are only reported.
			zaa(zab.zab(e));
			throw e;
		} catch (RemoteException e) {
			zaa(zab.zab(e));
		} catch (RuntimeException e) {
			// A runtime exception thrown by execute is handed to the task unchanged.
			zaa(e);
		}
	}

	@Override
	public abstract void zaa(zaab owner, boolean backgroundTask);

	public abstract void execute(GoogleApiManager.zaa<?> client) throws RemoteException;
}
