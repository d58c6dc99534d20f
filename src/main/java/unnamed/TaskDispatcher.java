package unnamed;

import com.google.android.exoplayer2.Format;

/**
 * Hands a listener to the tasks that notify it.
 */
public final class TaskDispatcher {

    private TaskDispatcher() {
    }

    public interface FormatListener {
        void onFormat(Format format);
    }

    public static final class DispatchCallback {
        public final FormatListener listener;

        public DispatchCallback(FormatListener listener) {
            this.listener = listener;
        }
    }
}
