/*
 * Runnable that delivers a finished Task to the OnCompleteListener held by a TaskOwner, reading
 * and calling that listener while holding the owner's lock.
 */
package unnamed;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class CompletionNotifier implements Runnable
{

    public final TaskOwner owner;
    public final Task task;

    public CompletionNotifier(TaskOwner owner, Task task)
    {
        this.owner = owner;
        this.task = task;
    }

    @Override
    public final void run()
    {
        synchronized (this.owner.lock)
        {
            OnCompleteListener listener = this.owner.listener;
            // The listener may have been cleared after this runnable was posted, and then nothing
            // is delivered.
            if (listener != null)
            {
                listener.onComplete(this.task);
            }
        }
    }

}
