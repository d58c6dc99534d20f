package unnamed;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;

/**
 * A task's completion and failure listeners, called under its lock by CompletionNotifier and
 * TaskFailureNotifier.
 */
public class TaskOwner {

    public final Object lock = new Object();
    public OnCompleteListener listener;
    public OnFailureListener failureListener;
}
