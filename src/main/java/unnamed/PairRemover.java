package unnamed;

import android.util.Pair;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

/**
 * Removes the pair's entry from the owner's pending requests once the task
 * completes, and hands the task itself on.
 */
public final class PairRemover implements Continuation {
  public final RequestTracker owner;
  public final Pair pairKey;

  public PairRemover(RequestTracker owner, Pair pairKey) {
    this.owner = owner;
    this.pairKey = pairKey;
  }

  @Override
  public final Object then(Task task) {
    // Locks the owner, so this removal is serialized with other code that synchronizes on it.
    synchronized (owner) {
      owner.pendingRequests.remove(pairKey);
      // The task is returned unchanged, so the next step sees the original result or failure.
      return task;
    }
  }
}
