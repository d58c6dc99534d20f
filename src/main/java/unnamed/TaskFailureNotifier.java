/*
 * Hands the task's exception to the owner's failure listener, if one is set. The listener is read
 * and called while holding owner.lock.
 */
package unnamed;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;

public final class TaskFailureNotifier implements Runnable {
  public final TaskOwner owner;

  public final Task task;

  public TaskFailureNotifier(TaskOwner owner, Task task) {
    this.owner = owner;
    this.task = task;
  }

  @Override
  public final void run() {
    synchronized (owner.lock) {
      OnFailureListener listener = owner.failureListener;
      if (listener != null) {
        listener.onFailure(this.task.getException());
      }
    }
  }
}
