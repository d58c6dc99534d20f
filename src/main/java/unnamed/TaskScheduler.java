/*
 * Creates, cancels and flushes MediaPeriod requests, and registers listeners that receive an
 * ImageLoadResult together with a token.
 */
package unnamed;

import java.io.IOException;

public interface TaskScheduler {
    MediaPeriod createRequest(int action, SampleAllocator data, long delay);
    void flush() throws IOException;
    void cancel(MediaPeriod request);
    void reset();
    void addListener(ResultListener listener);
    interface ResultListener {
        void onResult(ImageLoadResult result, Object token);
    }
}
