/*
 * Runnable that reports one Format to the listener of a dispatch callback when it runs; the
 * callback and the format are both captured at construction.
 */
package unnamed;

import com.google.android.exoplayer2.Format;

/**
 * Immutable
 */
public class FormatNotifyTask implements Runnable {

    public final TaskDispatcher.DispatchCallback listenerHolder;
    public final Format format;

    public FormatNotifyTask(TaskDispatcher.DispatchCallback listenerHolder, Format format) {
        this.listenerHolder = listenerHolder;
        this.format = format;
    }

    @Override
    public void run() {
        listenerHolder.listener.onFormat(format);
    }
}
